/*
 * Handles the forgot-password button by reading the email field and starting a ResetPasswordTask
 * with it. When the field is empty it shows a toast instead and contacts no server.
 */
package com.torvitro.tengomobile;

import android.view.View;
import android.widget.Toast;

final class ForgotPasswordListener implements View.OnClickListener {

    final LoginActivity loginActivity;
    ForgotPasswordListener(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        String email = loginActivity.emailField.getText().toString();

        if(email.isEmpty()){
            Toast.makeText(loginActivity.getApplicationContext(),"E-mail belum diisi", Toast.LENGTH_SHORT).show();
        } else {
            String[] data = new String[] {email};
            new ResetPasswordTask(loginActivity).execute(data);
        }
    }
}
