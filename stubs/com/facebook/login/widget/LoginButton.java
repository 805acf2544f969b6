/*
 * Stand-in for the Facebook SDK's login button (a sign-in service, not rebuilt here): with an
 * account signed in, a click hands the callback registered by a(callback) a sign-in result for
 * it; with none, the click does nothing.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.login.x;
import com.facebook.n;

public class LoginButton extends Button {

	private n callback;

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				AccessToken account = AccessToken.getCurrent();
				if (account != null && callback != null) {
					callback.a(new x(account));
				}
			}
		});
	}

	public void a(n callback) {
		this.callback = callback;
	}
}
