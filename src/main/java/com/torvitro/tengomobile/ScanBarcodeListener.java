/*
 * Starts a barcode scan through an external ZXing-compatible scanner app. It builds the scan
 * intent here, and uses IntentIntegrator to find the app, get the prompt texts and supply the
 * request code. If no app handles the intent, a dialog offers to download one. Otherwise the scan
 * starts for a result with REQUEST_CODE, from the integrator's fragment if it has one, or else
 * from its activity.
 */
package com.torvitro.tengomobile;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.zxing.integration.android.IntentIntegrator;

import java.util.Collection;

final class ScanBarcodeListener implements OnClickListener {

	final ViewPeserta peserta;

	ScanBarcodeListener(ViewPeserta peserta) {this.peserta = peserta;} 

	@Override
	public final void onClick(View v) {
		IntentIntegrator integrator = new IntentIntegrator(peserta);
		Collection<String> codeTypes = IntentIntegrator.ALL_CODE_TYPES;
		Intent intent = new Intent("com.google.zxing.client.android.SCAN");
		intent.addCategory("android.intent.category.DEFAULT");
		if (codeTypes != null) {
			// Joins every code type into one comma-separated extra; for example, types A and B
			// become "A,B". The length check keeps a comma from coming before the first entry.
			StringBuilder formats = new StringBuilder();
			for (String format : codeTypes) {
				if (formats.length() > 0) {
					formats.append(',');
				}
				formats.append(format);
			}
			intent.putExtra("SCAN_FORMATS", formats.toString());
		}
		String targetPackage = integrator.findTargetAppPackage(intent);
		if (targetPackage == null) {
			// no scanner app found: offer to install one
			AlertDialog.Builder builder = new AlertDialog.Builder(integrator.activity);
			builder.setTitle(integrator.getTitle());
			builder.setMessage(integrator.getMessage());
			builder.setPositiveButton(integrator.getButtonYes(), new IntentIntegrator.DownloadListener(integrator));
			// The No button has no listener, so pressing it only closes the dialog.
			builder.setNegativeButton(integrator.getButtonNo(), null);
			builder.setCancelable(true);
			builder.show();
		} else {
			// Setting the package sends the intent only to the scanner app found above.
			intent.setPackage(targetPackage);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			integrator.attachMoreExtras(intent);
			// The request code lets the receiving onActivityResult tell this scan result apart
			// from other results.
			if (integrator.fragment == null) {
				integrator.activity.startActivityForResult(intent, IntentIntegrator.REQUEST_CODE);
			} else {
				integrator.fragment.startActivityForResult(intent, IntentIntegrator.REQUEST_CODE);
			}
		}
	}
}
