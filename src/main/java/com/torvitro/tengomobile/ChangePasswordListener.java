/*
 * Runs when the change-password dialog's button is pressed. It reads the old password, new
 * password and confirmation from that dialog. It stops if the new password and confirmation
 * differ, and otherwise starts ChangePasswordTask with the stored user id and both passwords.
 */
package com.torvitro.tengomobile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

final class ChangePasswordListener implements OnClickListener {

	final DashboardActivity activity;

	ChangePasswordListener(DashboardActivity activity) {this.activity = activity;} 

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// The casts and lookups only work if the clicked dialog carries the layout with editText1,
		// editText2 and editText3.
		Dialog passwordDialog = (Dialog) dialog;
		EditText passwordinput = (EditText) passwordDialog.findViewById(R.id.editText1);
		EditText newpasswordinput = (EditText) passwordDialog.findViewById(R.id.editText2);
		EditText cnewpasswordinput = (EditText) passwordDialog.findViewById(R.id.editText3);
		String pw = passwordinput.getText().toString();
		String npw = newpasswordinput.getText().toString();
		String cnpw = cnewpasswordinput.getText().toString();

		// A mismatch only shows a toast and returns, so no request is sent. The old password is
		// not checked here and goes to the server as typed.
		if(!npw.equals(cnpw)){
			Toast.makeText(activity.getApplicationContext(),
					"Password baru dan konfirmasi password baru tidak sama!", Toast.LENGTH_SHORT).show();
			return;
		}

		String id = com.torvitro.tengomobile.library.UserSession.getUserId(activity
				.getApplicationContext());
		// ChangePasswordTask reads this array by position: id at 0, old password at 1, new
		// password at 2.
		String[] cpwdinput = { id, pw, npw };
		new ChangePasswordTask(activity).execute(cpwdinput);
	}

}
