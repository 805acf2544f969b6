/*
 * Stand-in for the Facebook SDK's app invite dialog (a sign-in service, not rebuilt here): c()
 * tells whether an invite can be shown, which it always can here; a(activity, content) shows the
 * invite's app link in a plain dialog.
 */
package com.facebook.share.a;

import android.app.Activity;
import android.app.AlertDialog;

import com.facebook.share.model.AppInviteContent;

public final class a {

	public static boolean c() {
		return true;
	}

	public static void a(Activity activity, AppInviteContent content) {
		new AlertDialog.Builder(activity).setTitle("App Invite").setMessage(content.a.a)
				.setPositiveButton("OK", null).show();
	}
}
