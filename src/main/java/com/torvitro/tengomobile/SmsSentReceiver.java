/*
 * Turns the result code SmsManager reports for a sent SMS into a toast on the ViewPeserta's base
 * context. A success has its own message. Generic failure and null PDU share one failure message,
 * and radio off and no service each have their own. Any other code falls through the switch and
 * shows nothing, so the user gets no feedback for it.
 */
package com.torvitro.tengomobile;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

final class SmsSentReceiver extends BroadcastReceiver {

	final ViewPeserta peserta;

	SmsSentReceiver(ViewPeserta peserta) {this.peserta = peserta;}

	@Override
	public final void onReceive(Context context, Intent intent) {
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			Toast.makeText(peserta.getBaseContext(),
					"SMS dikirim", Toast.LENGTH_SHORT).show();
			break;
		case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
			Toast.makeText(peserta.getBaseContext(),
					"SMS gagal dikirim", Toast.LENGTH_SHORT)
					.show();
			break;
		case SmsManager.RESULT_ERROR_RADIO_OFF:
			Toast.makeText(peserta.getBaseContext(),
					"Simcard tidak aktif, pastikan anda bisa mengirim dan menerima sms",
					Toast.LENGTH_SHORT).show();
			break;
		case SmsManager.RESULT_ERROR_NULL_PDU:
			Toast.makeText(peserta.getBaseContext(),
					"SMS gagal dikirim", Toast.LENGTH_SHORT)
					.show();
			break;
		case SmsManager.RESULT_ERROR_NO_SERVICE:
			Toast.makeText(peserta.getBaseContext(),
					"Gangguan pada provider", Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}
}
