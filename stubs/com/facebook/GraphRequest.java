/*
 * Stand-in for the Facebook SDK's graph request (a sign-in service, not rebuilt here): b()
 * answers the callback at once with the fields, named in d_3's "fields", of the account that the
 * token signs in.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

	public Bundle d_3;

	private final AccessToken token;
	private final ag callback;

	private GraphRequest(AccessToken token, ag callback) {
		this.token = token;
		this.callback = callback;
	}

	public static GraphRequest a(AccessToken token, ag callback) {
		return new GraphRequest(token, callback);
	}

	public void b() {
		JSONObject answer = new JSONObject();
		try {
			for (String field : d_3.getString("fields").split(",")) {
				if (token.profile.has(field)) {
					answer.put(field, token.profile.get(field));
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		callback.a(answer);
	}
}
