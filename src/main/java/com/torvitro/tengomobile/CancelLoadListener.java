/*
 * Handles the OK button of the dialog ConnectionCheckTask shows when the server cannot be reached:
 * it shows a short toast, then finishes the dashboard activity that owns the task.
 */
package com.torvitro.tengomobile;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.Toast;

final class CancelLoadListener implements OnClickListener {

	final ConnectionCheckTask connectionTask;

	CancelLoadListener(ConnectionCheckTask connectionTask) {this.connectionTask = connectionTask;} 

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		Toast.makeText(connectionTask.activity.getApplicationContext(),
				"Load aplikasi dibatalkan", Toast.LENGTH_SHORT).show();

		connectionTask.activity.finish();
	}
}
