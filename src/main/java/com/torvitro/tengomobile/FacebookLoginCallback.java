package com.torvitro.tengomobile;

import android.os.Bundle;

import com.facebook.GraphRequest;

/**
 * Requests id, name, email and birthday for the logged-in user; the reply goes to
 * FacebookProfileCallback.
 */
final class FacebookLoginCallback implements com.facebook.n {

	final LoginActivity activity;

	FacebookLoginCallback(LoginActivity activity) {this.activity = activity;}

	@Override
	public final void a(Object result) {
		GraphRequest request = GraphRequest.a(
				((com.facebook.login.x) result).a,
				new FacebookProfileCallback(this));
		
		Bundle parameters = new Bundle();
		parameters.putString("fields", "id,name,email,birthday");
		request.d_3 = parameters;
		request.b();
	}
}
