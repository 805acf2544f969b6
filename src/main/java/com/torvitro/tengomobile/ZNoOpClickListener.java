package com.torvitro.tengomobile;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Dialog button that does nothing itself; the dialog still closes as usual when pressed.
 */
final class ZNoOpClickListener implements OnClickListener {

	final RegisterClickListener owner;

	ZNoOpClickListener(RegisterClickListener owner) {this.owner = owner;} 

	@Override
	public final void onClick(DialogInterface dialog, int idx){}
}
