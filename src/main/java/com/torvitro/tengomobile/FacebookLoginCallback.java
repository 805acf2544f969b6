/*
 * After a successful Facebook login, starts an asynchronous Graph "me" request with the returned
 * access token. It asks only for id, name, email and birthday, and FacebookProfileCallback
 * receives the result.
 */
package com.torvitro.tengomobile;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

final class FacebookLoginCallback implements FacebookCallback<LoginResult> {

	final LoginActivity activity;

	FacebookLoginCallback(LoginActivity activity) {this.activity = activity;}

	@Override
	public final void onSuccess(LoginResult result) {
		GraphRequest request = GraphRequest.newMeRequest(
				result.getAccessToken(),
				new FacebookProfileCallback(this));
		
		Bundle parameters = new Bundle();
		parameters.putString("fields", "id,name,email,birthday");
		request.setParameters(parameters);
		request.executeAsync();
	}
}
