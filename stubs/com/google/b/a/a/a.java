/*
 * Stand-in for the barcode scanner's intent integration, which no registry here serves: it finds
 * an installed app that handles the scan intent and holds the words of the install dialog.
 */
package com.google.b.a.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Collection;
import java.util.List;

public class a {

	/** The code types asked for; null asks for all. */
	public static Collection e;

	public final Activity h;
	public final Fragment i = null;
	public String j = "Install Barcode Scanner?";
	public String k = "Aplikasi ini memerlukan Barcode Scanner. Pasang sekarang?";
	public String l = "Ya";
	public String m = "Tidak";

	public a(Activity activity) {
		h = activity;
	}

	/** The package of an installed app that handles the intent, else null. */
	public String a(Intent intent) {
		List<ResolveInfo> found = h.getPackageManager().queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return found.isEmpty() ? null : found.get(0).activityInfo.packageName;
	}

	/** Adds further options to the scan intent; this app sets none. */
	public void b(Intent intent) {
	}
}
