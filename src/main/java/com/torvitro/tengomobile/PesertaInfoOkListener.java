/*
 * OK handler for FetchPesertaTask's info dialog. onClick does nothing, so pressing OK only lets
 * the dialog close itself.
 */
package com.torvitro.tengomobile;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class PesertaInfoOkListener implements OnClickListener {

	final FetchPesertaTask fetchTask;

	PesertaInfoOkListener(FetchPesertaTask fetchTask) {this.fetchTask = fetchTask;}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
