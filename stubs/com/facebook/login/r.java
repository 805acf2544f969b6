/*
 * Stand-in for the Facebook SDK's login manager (a sign-in service, not rebuilt here): a() gives
 * the manager, b() signs the account out.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public final class r {

	private static final r manager = new r();

	public static r a() {
		return manager;
	}

	public static void b() {
		AccessToken.setCurrent(null);
	}
}
