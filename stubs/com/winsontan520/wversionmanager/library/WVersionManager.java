/*
 * Stand-in for the app version manager library, which no registry here serves: its settings.
 * versionContentUrl is the URL of the version content, reminderTimer the minutes that "later"
 * waits, activity the screen it checks for and PREF_REMINDER_TIME the preference key of the next
 * reminder time.
 */
package com.winsontan520.wversionmanager.library;

import android.app.Activity;

public class WVersionManager {

	public static final String PREF_REMINDER_TIME = "version_reminder_time";

	public String versionContentUrl;
	public int reminderTimer;
	public final Activity activity;

	public WVersionManager(Activity activity) {
		this.activity = activity;
	}
}
