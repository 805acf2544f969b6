/*
 * Stores tos_ok = true in the dashboard activity's preferences when the dialog button it is
 * attached to is pressed. apply writes asynchronously, so the call returns before the disk write
 * finishes.
 */
package com.torvitro.tengomobile;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class TosAcceptListener implements OnClickListener {

	final DashboardActivity activity;

	TosAcceptListener(DashboardActivity activity) {this.activity = activity;} 

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.preferences.edit().putBoolean("tos_ok", true).apply();
	}
}
