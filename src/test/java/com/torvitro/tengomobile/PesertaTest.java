package com.torvitro.tengomobile;

import static com.torvitro.tengomobile.Backend.await;
import static com.torvitro.tengomobile.Backend.awaitDialog;
import static com.torvitro.tengomobile.Backend.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.view.inputmethod.InputMethodManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PesertaTest {

	private ViewPeserta peserta;

	@Before
	public void setUp() throws Exception {
		Backend.up();
		Backend.loggedIn(null);
		PreferenceManager.getDefaultSharedPreferences(context()).edit().putBoolean("tos_ok", true)
				.putLong("version_reminder_time", Long.MAX_VALUE).commit();
		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		await(() -> dashboard.btnViewPeserta != null);
		dashboard.btnViewPeserta.performClick();
		peserta = Robolectric.buildActivity(ViewPeserta.class, shadowOf(dashboard).getNextStartedActivity())
				.setup().get();
	}

	private TextSmsParams search(String number) {
		peserta.cardNumberField.setText(number);
		peserta.findViewById(R.id.btnSearch).performClick();
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Test
	public void cardNumberLookupShowsTheParticipantAndHidesTheKeyboard() throws Exception {
		peserta.cardNumberField.requestFocus();
		InputMethodManager keyboard = (InputMethodManager) peserta.getSystemService(Activity.INPUT_METHOD_SERVICE);
		keyboard.showSoftInput(peserta.cardNumberField, 0);
		TextSmsParams sms = search("0001234567890");
		assertEquals("081200000000", sms.getDestinationAddress());
		assertEquals("NOKA 0001234567890", sms.getText());
		assertFalse(((ShadowInputMethodManager) shadowOf(keyboard)).isSoftInputVisible());
		await(() -> ViewPeserta.smsView.length() > 0);
		assertEquals("Budi Santoso JK: L PISA: PESERTA Tgl Lhr: 12-05-1980 PEKERJA MANDIRI Kls Rwt: KELAS I"
				+ " Terdaftar di: Klinik Sehat Sentosa", ViewPeserta.smsView.getText().toString());
	}

	@Test
	public void nikLookupOfAnUnknownNumberShowsTheServersMessage() throws Exception {
		assertEquals("NIK 3273019999999999", search("3273019999999999").getText());
		assertEquals("Data peserta tidak ditemukan",
				shadowOf(awaitDialog("Info Peserta")).getMessage().toString());
		assertEquals("", ViewPeserta.smsView.getText().toString());
		awaitDialog("Info Peserta").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		Backend.whileDown(() -> {
			search("0001234567890");
			await(() -> Backend.dialog("Info Peserta") != null);
		});
		assertEquals(LoginTest.FAILURE, shadowOf(Backend.dialog("Info Peserta")).getMessage().toString());
	}

	@Test
	public void shortNumberIsRefusedBeforeSending() throws Exception {
		assertNull(search("12345"));
		assertEquals("Panjang nomor tidak valid!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lookupOfAnUnknownUserIsRefused() throws Exception {
		peserta = Robolectric.buildActivity(ViewPeserta.class,
				new Intent(context(), ViewPeserta.class).putExtra("UID", "tidakdikenal")).setup().get();
		search("0001234567890");
		assertEquals("Permintaan tidak sah", shadowOf(awaitDialog("Info Peserta")).getMessage().toString());
	}

	@Test
	public void smsReportsAreToasted() throws Exception {
		TextSmsParams sms = search("0001234567890");
		sms.getSentIntent().send(peserta, Activity.RESULT_OK, null);
		await(() -> "SMS dikirim".equals(ShadowToast.getTextOfLatestToast()));
		sms.getSentIntent().send(peserta, SmsManager.RESULT_ERROR_RADIO_OFF, null);
		await(() -> ShadowToast.getTextOfLatestToast().startsWith("Simcard tidak aktif"));
		sms.getDeliveryIntent().send(peserta, Activity.RESULT_OK, null);
		await(() -> "SMS diterima di server, tunggu balasan".equals(ShadowToast.getTextOfLatestToast()));
		sms.getDeliveryIntent().send(peserta, Activity.RESULT_CANCELED, null);
		await(() -> "SMS gagal diterima di server".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void scannedCodeFillsTheCardNumber() throws Exception {
		ComponentName scanner = new ComponentName("com.contoh.scanner", "com.contoh.scanner.Scan");
		shadowOf(peserta.getPackageManager()).addActivityIfNotPresent(scanner);
		IntentFilter filter = new IntentFilter("com.google.zxing.client.android.SCAN");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(peserta.getPackageManager()).addIntentFilterForActivity(scanner, filter);

		peserta.findViewById(R.id.btnScan).performClick();
		IntentForResult scan = shadowOf(peserta).getNextStartedActivityForResult();
		assertEquals(49374, scan.requestCode);
		assertEquals("com.contoh.scanner", scan.intent.getPackage());
		shadowOf(peserta).receiveResult(scan.intent, Activity.RESULT_OK,
				new Intent().putExtra("SCAN_RESULT", "0002345678901"));
		assertEquals("0002345678901", peserta.cardNumberField.getText().toString());
	}

	@Test
	public void withoutScannerTheInstallDialogOpensTheStore() throws Exception {
		peserta.findViewById(R.id.btnScan).performClick();
		awaitDialog("Install Barcode Scanner?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> true);
		Intent store = shadowOf(peserta).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getData().toString().contains("com.google.zxing.client.android"));
	}
}
