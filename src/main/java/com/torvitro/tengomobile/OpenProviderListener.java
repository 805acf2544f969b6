/*
 * Handles the dashboard button that opens ProviderActivity. It passes the stored user id as the
 * "UID" extra and reaches the activity through the ConnectionCheckTask that created it.
 */
package com.torvitro.tengomobile;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class OpenProviderListener implements OnClickListener {

	final ConnectionCheckTask connectionTask;

	OpenProviderListener(ConnectionCheckTask connectionTask) {this.connectionTask = connectionTask;} 

	@Override
	public final void onClick(View v) {

		Intent i1 = new Intent(connectionTask.activity.getApplicationContext(),
				ProviderActivity.class);
		i1.putExtra("UID", com.torvitro.tengomobile.library.UserSession.getUserId(connectionTask.activity.getApplicationContext()));
		connectionTask.activity.startActivity(i1);

	}
}
