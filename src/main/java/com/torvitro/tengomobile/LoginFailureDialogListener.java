/*
 * OK-button handler for the alert shown when the login reply cannot be parsed; onClick does
 * nothing, so the dialog just closes.
 */
package com.torvitro.tengomobile;

import android.content.DialogInterface;

final class LoginFailureDialogListener implements DialogInterface.OnClickListener {

    final LoginTask loginTask;
    LoginFailureDialogListener(LoginTask loginTask){
        this.loginTask = loginTask;
    }
    public void onClick(DialogInterface dialogInterface, int i) { }
}
