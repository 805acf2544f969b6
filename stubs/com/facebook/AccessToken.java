/*
 * Stand-in for the Facebook SDK's access token (a sign-in service, not rebuilt here): the
 * signed-in account and its profile. No account is signed in until a test's or a run's own call
 * to setCurrent signs one in.
 */
package com.facebook;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccessToken {

	private static AccessToken current;

	final JSONObject profile = new JSONObject();

	public AccessToken(String id, String name, String email, String birthday) {
		try {
			profile.put("id", id).put("name", name).put("email", email).put("birthday", birthday);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static AccessToken getCurrent() {
		return current;
	}

	public static void setCurrent(AccessToken account) {
		current = account;
	}
}
