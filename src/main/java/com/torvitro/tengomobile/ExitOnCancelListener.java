/*
 * Shows a cancellation toast, finishes the dashboard activity, then calls System.exit(0), which
 * ends the whole app process, not only this screen.
 */
package com.torvitro.tengomobile;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.Toast;

final class ExitOnCancelListener implements OnClickListener {

	final DashboardActivity activity;

	ExitOnCancelListener(DashboardActivity activity) {this.activity = activity;} 

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		Toast.makeText(activity.getApplicationContext(),
				"Load aplikasi dibatalkan", Toast.LENGTH_SHORT).show();

		activity.finish();
		System.exit(0);
	}
}
