package com.torvitro.tengomobile.library;

import android.content.Context;

/**
 * The logged-in user as the login table holds it.
 */
public class UserSession {

	public static String getUserId(Context context) {
		return new DatabaseHandler(context).getUserDetails().get("uid");
	}

	/** Logs the user out by emptying the login table. */
	public static void clearSession(Context context) {
		DatabaseHandler handler = new DatabaseHandler(context);
		handler.getWritableDatabase().delete("login", null, null);
		handler.close();
	}
}
