/*
 * Checks the registration form before any network call. Empty fields and mismatched passwords each
 * get their own non-cancelable alert. Only a complete form with matching passwords starts a
 * RegisterTask with name, email and password.
 */
package com.torvitro.tengomobile;

import android.app.AlertDialog;
import android.view.View;

final class RegisterClickListener implements View.OnClickListener {

    final RegisterActivity registerActivity;
    RegisterClickListener(RegisterActivity registerActivity){
        this.registerActivity = registerActivity;
    }
    public void onClick(View v) {
        String name = registerActivity.nameField.getText().toString();
        String email = registerActivity.emailField.getText().toString();
        String password = registerActivity.passwordField.getText().toString();
        String confirmPassword = registerActivity.confirmPasswordField.getText().toString();

        // Any single blank field triggers this alert; the password comparison below runs only when
        // all four are filled.
        if(name.isEmpty() || email.isEmpty() || password.isEmpty() || confirmPassword.isEmpty()){
            AlertDialog.Builder builder = new AlertDialog.Builder(registerActivity);
            builder.setTitle("Register");
            builder.setCancelable(false).setPositiveButton("OK", new IncompleteDataOkListener(this));
            builder.setMessage("Data tidak lengkap. Pastikan anda mengisi semua data yang diperlukan");
            builder.create().show();
        }
        else if (!password.equals(confirmPassword)){
            AlertDialog.Builder builder = new AlertDialog.Builder(registerActivity);
            builder.setTitle("Register");
            builder.setCancelable(false).setPositiveButton("OK", new PasswordMismatchOkListener(this));
            builder.setMessage("Password yang anda masukkan tidak sama dengan konfirmasi password");
            builder.create().show();
        } else {
            // The confirmation is dropped; RegisterTask receives three values in name, email,
            // password order.
            String[] data = new String[] {name,email,password};
            new RegisterTask(registerActivity).execute(data);
        }
    }
}
