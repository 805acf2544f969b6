package com.torvitro.tengomobile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

/**
 * Registers a new account by e-mail.
 */
public class RegisterActivity extends Activity {

	ProgressDialog progressDialog;
	EditText nameField;
	EditText emailField;
	EditText passwordField;
	EditText confirmPasswordField;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);

		nameField = (EditText) findViewById(R.id.name);
		emailField = (EditText) findViewById(R.id.email);
		passwordField = (EditText) findViewById(R.id.password);
		confirmPasswordField = (EditText) findViewById(R.id.confirmPassword);
		findViewById(R.id.btnRegister).setOnClickListener(new RegisterClickListener(this));
	}
}
