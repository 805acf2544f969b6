/*
 * Stand-in for the barcode scanner's intent integration. A registry serves it, but keeps private
 * the members that ScanBarcodeListener reaches (the activity and fragment, the app lookup and the
 * extras), so this class holds them open: it finds an installed app that handles the scan intent
 * and holds the words of the install dialog, whose yes opens the scanner's store page.
 */
package com.google.zxing.integration.android;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.Collection;
import java.util.List;

public class IntentIntegrator {

	public static final int REQUEST_CODE = 0x0000c0de;

	/** The code types asked for; null asks for all. */
	public static final Collection<String> ALL_CODE_TYPES = null;

	public final Activity activity;
	public final Fragment fragment = null;

	public IntentIntegrator(Activity activity) {
		this.activity = activity;
	}

	public String getTitle() {
		return "Install Barcode Scanner?";
	}

	public String getMessage() {
		return "Aplikasi ini memerlukan Barcode Scanner. Pasang sekarang?";
	}

	public String getButtonYes() {
		return "Ya";
	}

	public String getButtonNo() {
		return "Tidak";
	}

	/** The package of an installed app that handles the intent, else null. */
	public String findTargetAppPackage(Intent intent) {
		List<ResolveInfo> found = activity.getPackageManager().queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return found.isEmpty() ? null : found.get(0).activityInfo.packageName;
	}

	/** Adds further options to the scan intent; this app sets none. */
	public void attachMoreExtras(Intent intent) {
	}

	/** The install dialog's yes. */
	public static final class DownloadListener implements DialogInterface.OnClickListener {

		private final IntentIntegrator integrator;

		public DownloadListener(IntentIntegrator integrator) {
			this.integrator = integrator;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			integrator.activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=com.google.zxing.client.android")));
		}
	}
}
