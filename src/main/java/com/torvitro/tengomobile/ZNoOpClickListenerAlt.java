package com.torvitro.tengomobile;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Second dialog button that does nothing itself; the dialog still closes as usual when pressed.
 */
final class ZNoOpClickListenerAlt implements OnClickListener {

	final RegisterClickListener owner;

	ZNoOpClickListenerAlt(RegisterClickListener owner) {this.owner =owner;} 

	@Override
	public final void onClick(DialogInterface dialog, int which){}
}
