/*
 * OK-button handler for the login error alert; onClick does nothing, so clicking just closes the
 * dialog.
 */
package com.torvitro.tengomobile;

import android.content.DialogInterface;

final class LoginErrorDialogListener implements DialogInterface.OnClickListener {

    final LoginTask loginTask;
    LoginErrorDialogListener(LoginTask loginTask){
        this.loginTask = loginTask;
    }
    public void onClick(DialogInterface dialogInterface, int i) { }
}
