/*
 * Login button handler that reads the email and password fields and runs a LoginTask with them as
 * a two-element array, email first, with no empty-field check.
 */
package com.torvitro.tengomobile;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {

    final LoginActivity loginActivity;
    LoginClickListener(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }
    @Override
    public void onClick(View view) {
        String email = loginActivity.emailField.getText().toString();
        String password = loginActivity.passwordField.getText().toString();
        String[] data = new String[] {email,password};
        new LoginTask(loginActivity).execute(data);
    }
}
