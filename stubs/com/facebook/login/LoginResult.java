/*
 * Stand-in for the Facebook SDK's sign-in result (a sign-in service, not rebuilt here): the token
 * of the signed-in account.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {

	private final AccessToken accessToken;

	public LoginResult(AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}
}
