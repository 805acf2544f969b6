/*
 * Continue handler of the registration success dialog. It opens LoginActivity with CLEAR_TOP, so
 * activities above an existing login screen are removed. It then finishes the registration
 * activity, so back does not return to it.
 */
package com.torvitro.tengomobile;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

final class RegisterSuccessListener implements OnClickListener{

	final RegisterTask registerTask;

	RegisterSuccessListener(RegisterTask registerTask) {this.registerTask = registerTask;}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(registerTask.activity.getApplicationContext(), LoginActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		registerTask.activity.startActivity(i);
		registerTask.activity.finish();
	}
}
