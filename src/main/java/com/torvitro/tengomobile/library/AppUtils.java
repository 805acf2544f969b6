package com.torvitro.tengomobile.library;

import android.content.Context;

public class AppUtils {

	/** Readies the store for the login saved next: the earlier one is cleared first. */
	public void prepare(Context context) {
		UserSession.clearSession(context);
	}
}
