/*
 * Toasts the outcome of an SMS sent from ViewPeserta, one message for each result code it handles.
 * RESULT_OK and RESULT_CANCELED each have their own toast, and any other code shows nothing. The
 * toast uses the ViewPeserta's base context.
 */
package com.torvitro.tengomobile;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class SmsDeliveryReceiver extends BroadcastReceiver {

	final ViewPeserta peserta;

	SmsDeliveryReceiver(ViewPeserta peserta) {this.peserta = peserta;}

	@Override
	public final void onReceive(Context context, Intent intent) {
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			Toast.makeText(peserta.getBaseContext(),
					"SMS diterima di server, tunggu balasan",
					Toast.LENGTH_SHORT).show();
			break;
		case Activity.RESULT_CANCELED:
			Toast.makeText(peserta.getBaseContext(),
					"SMS gagal diterima di server", Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}
}
