package com.torvitro.tengomobile;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.Collection;

/**
 * Starts an external barcode scanner app on behalf of ViewPeserta, or asks to install one when
 * none is found.
 */
final class ScanBarcodeListener implements OnClickListener {

	final ViewPeserta peserta;

	ScanBarcodeListener(ViewPeserta peserta) {this.peserta = peserta;} 

	@Override
	public final void onClick(View v) {
		com.google.b.a.a.a integrator = new com.google.b.a.a.a(peserta);
		Collection codeTypes = com.google.b.a.a.a.e;
		Intent intent = new Intent("com.google.zxing.client.android.SCAN");
		intent.addCategory("android.intent.category.DEFAULT");
		// Null means no format filter; otherwise the formats go as one comma-separated extra, e.g.
		// "A,B".
		if (codeTypes != null) {
			StringBuilder formats = new StringBuilder();
			for (String format : (Collection<String>) codeTypes) {
				if (formats.length() > 0) {
					formats.append(',');
				}
				formats.append(format);
			}
			intent.putExtra("SCAN_FORMATS", formats.toString());
		}
		String targetPackage = integrator.a(intent);
		if (targetPackage == null) {
			// no scanner app found: offer to install one
			AlertDialog.Builder builder = new AlertDialog.Builder(integrator.h);
			builder.setTitle(integrator.j);
			builder.setMessage(integrator.k);
			builder.setPositiveButton(integrator.l, new com.google.b.a.a.b(integrator));
			builder.setNegativeButton(integrator.m, null);
			builder.setCancelable(true);
			builder.show();
		} else {
			intent.setPackage(targetPackage);
			intent.addFlags(67108864);
			intent.addFlags(524288);
			integrator.b(intent);
			if (integrator.i == null) {
				// Both branches use the same request code, so one result handler matches either.
				integrator.h.startActivityForResult(intent, 49374);
			} else {
				integrator.i.startActivityForResult(intent, 49374);
			}
		}
	}
}
