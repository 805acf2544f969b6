package com.torvitro.tengomobile;

import android.view.View;
import android.view.View.OnClickListener;

import com.facebook.share.model.AppInviteContent;

/**
 * Shows the app invite only when c() returns true; otherwise the click does nothing.
 */
final class ShareInviteListener implements OnClickListener {

	final ConnectionCheckTask connectionTask;

	ShareInviteListener(ConnectionCheckTask connectionTask) {this.connectionTask = connectionTask;} 

	@Override
	public final void onClick(View v) {

		if (com.facebook.share.a.a.c()) {
			com.facebook.share.model.b feed = new com.facebook.share.model.b();
			feed.a = "https://fb.me/YOUR_APP_LINK_ID";
			AppInviteContent content = new AppInviteContent(feed, (byte) 0);
			com.facebook.share.a.a.a(connectionTask.activity, content);
		}

	}
}
