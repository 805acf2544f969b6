/*
 * Handles the dashboard button that opens ViewPeserta. It passes the stored user id as the "UID"
 * extra, which FetchPesertaTask later encodes into its signed request.
 */
package com.torvitro.tengomobile;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class OpenPesertaListener implements OnClickListener {

	final ConnectionCheckTask connectionTask;

	OpenPesertaListener(ConnectionCheckTask connectionTask) {this.connectionTask = connectionTask;} 

	@Override
	public final void onClick(View v) {

		Intent i1 = new Intent(connectionTask.activity.getApplicationContext(), ViewPeserta.class);
		i1.putExtra("UID", com.torvitro.tengomobile.library.UserSession.getUserId(connectionTask.activity.getApplicationContext()));
		connectionTask.activity.startActivity(i1);
	}
}
