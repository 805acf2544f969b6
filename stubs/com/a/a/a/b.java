/*
 * Stand-in for the app version manager library, which no registry here serves: its settings.
 * l is the URL of the version content, s the minutes that "later" waits, d the context and c the
 * preference key of the next reminder time.
 */
package com.a.a.a;

import android.app.Activity;
import android.content.Context;

public class b {

	public String l;
	public int s;
	public final Context d;
	public final String c = "version_reminder_time";

	public b(Activity activity) {
		d = activity;
	}
}
