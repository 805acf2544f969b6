/*
 * Stand-in for the barcode scanner's intent integration, which no registry here serves: the
 * install dialog's yes, which opens the scanner's store page.
 */
package com.google.b.a.a;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class b implements DialogInterface.OnClickListener {

	private final a integrator;

	public b(a integrator) {
		this.integrator = integrator;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		integrator.h.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.google.zxing.client.android")));
	}
}
