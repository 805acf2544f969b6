/*
 * Closes the dialog whose button was clicked and does nothing else; onClick never uses the stored
 * activity.
 */
package com.torvitro.tengomobile;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class DismissDialogListener implements OnClickListener {

	final DashboardActivity activity;

	DismissDialogListener(DashboardActivity activity) {this.activity = activity;} 

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
