package com.torvitro.tengomobile;

import android.view.View;
import android.view.View.OnClickListener;

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

/**
 * Shows the app invite only when AppInviteDialog can show one; otherwise the click does nothing.
 */
final class ShareInviteListener implements OnClickListener {

	final ConnectionCheckTask connectionTask;

	ShareInviteListener(ConnectionCheckTask connectionTask) {this.connectionTask = connectionTask;} 

	@Override
	public final void onClick(View v) {

		if (AppInviteDialog.canShow()) {
			AppInviteContent content = new AppInviteContent.Builder()
					.setApplinkUrl("https://fb.me/YOUR_APP_LINK_ID").build();
			AppInviteDialog.show(connectionTask.activity, content);
		}

	}
}
