/*
 * Stand-in for the Facebook SDK's sign-in result (a sign-in service, not rebuilt here): a is the
 * token of the signed-in account.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public final class x {

	public final AccessToken a;

	public x(AccessToken token) {
		a = token;
	}
}
