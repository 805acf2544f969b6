/*
 * Stand-in for the Facebook SDK's login button (a sign-in service, not rebuilt here): with an
 * account signed in, a click hands the callback registered by registerCallback(callback) a sign-in
 * result for it; with none, the click does nothing.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {

	private FacebookCallback<LoginResult> callback;

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				AccessToken account = AccessToken.getCurrent();
				if (account != null && callback != null) {
					callback.onSuccess(new LoginResult(account));
				}
			}
		});
	}

	public void registerCallback(FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}
}
