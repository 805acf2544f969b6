/*
 * Stand-in for the Facebook SDK's login manager (a sign-in service, not rebuilt here): logOut()
 * signs the account out.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginManager {

	private static final LoginManager instance = new LoginManager();

	public static LoginManager getInstance() {
		return instance;
	}

	public void logOut() {
		AccessToken.setCurrent(null);
	}
}
