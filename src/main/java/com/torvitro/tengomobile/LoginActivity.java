package com.torvitro.tengomobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.facebook.login.widget.LoginButton;

/**
 * Login by e-mail or Facebook, with links to register and to reset the password.
 */
public class LoginActivity extends Activity {

	ProgressDialog progressDialog;
	EditText emailField;
	EditText passwordField;
	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		emailField = (EditText) findViewById(R.id.email);
		passwordField = (EditText) findViewById(R.id.password);
		if (preferences.getBoolean("rememberMe", false)) {
			emailField.setText(preferences.getString("username", ""));
		}

		findViewById(R.id.btnLogin).setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.btnLinkToRegister).setOnClickListener(new OpenRegisterListener(this));
		findViewById(R.id.btnForgotPassword).setOnClickListener(new ForgotPasswordListener(this));
		((LoginButton) findViewById(R.id.login_button)).registerCallback(new FacebookLoginCallback(this));
	}
}
