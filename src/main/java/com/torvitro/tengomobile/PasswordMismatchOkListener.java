package com.torvitro.tengomobile;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * OK button of the register form's password-mismatch dialog; it does nothing itself, and the dialog
 * still closes as usual when pressed.
 */
final class PasswordMismatchOkListener implements OnClickListener {

	final RegisterClickListener owner;

	PasswordMismatchOkListener(RegisterClickListener owner) {this.owner = owner;} 

	@Override
	public final void onClick(DialogInterface dialog, int which){}
}
