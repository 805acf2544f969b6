/*
 * Stand-in for the Facebook SDK's graph request (a sign-in service, not rebuilt here):
 * executeAsync() answers the callback at once with the fields, named in the parameters'
 * "fields", of the account that the token signs in.
 */
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

	/** Receives the fields of the signed-in account that a request asked for. */
	public interface GraphJSONObjectCallback {

		void onCompleted(JSONObject object);
	}

	private Bundle parameters;

	private final AccessToken token;
	private final GraphJSONObjectCallback callback;

	private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
		this.token = token;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
		return new GraphRequest(token, callback);
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	public void executeAsync() {
		JSONObject answer = new JSONObject();
		try {
			for (String field : parameters.getString("fields").split(",")) {
				if (token.profile.has(field)) {
					answer.put(field, token.profile.get(field));
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		callback.onCompleted(answer);
	}
}
