package com.torvitro.tengomobile;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;

/**
 * Looks up a participant by card number or NIK, typed or scanned, over HTTP and by SMS.
 */
public class ViewPeserta extends Activity {

	static final String SMS_SENT = "com.torvitro.tengomobile.SMS_SENT";
	static final String SMS_DELIVERED = "com.torvitro.tengomobile.SMS_DELIVERED";

	static TextView smsView;

	String cardNumber;
	EditText cardNumberField;
	ProgressDialog progressDialog;

	private SmsSentReceiver sentReceiver;
	private SmsDeliveryReceiver deliveryReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.peserta);

		cardNumberField = (EditText) findViewById(R.id.cardNumber);
		smsView = (TextView) findViewById(R.id.smsView);
		findViewById(R.id.btnSearch).setOnClickListener(new SearchPesertaListener(this));
		findViewById(R.id.btnScan).setOnClickListener(new ScanBarcodeListener(this));

		sentReceiver = new SmsSentReceiver(this);
		deliveryReceiver = new SmsDeliveryReceiver(this);
		registerReceiver(sentReceiver, new IntentFilter(SMS_SENT));
		registerReceiver(deliveryReceiver, new IntentFilter(SMS_DELIVERED));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(sentReceiver);
		unregisterReceiver(deliveryReceiver);
		super.onDestroy();
	}

	void sendSms(String phone, String text) {
		PendingIntent sent = PendingIntent.getBroadcast(this, 0, new Intent(SMS_SENT), 0);
		PendingIntent delivered = PendingIntent.getBroadcast(this, 0, new Intent(SMS_DELIVERED), 0);
		SmsManager.getDefault().sendTextMessage(phone, null, text, sent, delivered);
	}

	static void hideKeyboard(Activity activity) {
		View focused = activity.getCurrentFocus();
		if (focused == null) {
			focused = new View(activity);
		}
		InputMethodManager keyboard = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboard.hideSoftInputFromWindow(focused.getWindowToken(), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == IntentIntegrator.REQUEST_CODE && resultCode == RESULT_OK) {
			cardNumberField.setText(data.getStringExtra("SCAN_RESULT"));
		}
	}
}
