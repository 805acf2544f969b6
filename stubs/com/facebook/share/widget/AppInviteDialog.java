/*
 * Stand-in for the Facebook SDK's app invite dialog (a sign-in service, not rebuilt here):
 * canShow() tells whether an invite can be shown, which it always can here; show(activity,
 * content) shows the invite's app link in a plain dialog.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.app.AlertDialog;

import com.facebook.share.model.AppInviteContent;

public final class AppInviteDialog {

	public static boolean canShow() {
		return true;
	}

	public static void show(Activity activity, AppInviteContent content) {
		new AlertDialog.Builder(activity).setTitle("App Invite").setMessage(content.getApplinkUrl())
				.setPositiveButton("OK", null).show();
	}
}
