/*
 * Handles the search button. It reads the number typed into ViewPeserta and clears the previous
 * summary. By length it then picks a card-number or national-id query, sent both as an SMS and
 * through FetchPesertaTask.
 */
package com.torvitro.tengomobile;

import android.util.Pair;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

final class SearchPesertaListener implements OnClickListener {

	final ViewPeserta peserta;

	SearchPesertaListener(ViewPeserta peserta) {this.peserta = peserta;}

	@Override
	public final void onClick(View v) {
		peserta.cardNumber = peserta.cardNumberField.getText().toString();

		ViewPeserta.smsView.setText(null);

		List<Pair<String,String>> pr = new ArrayList<Pair<String,String>>();

		// Exactly 13 characters takes the NOKA path with key nokapst. More than 13, e.g. 16, takes
		// the NIK path with key nik. Fewer shows a toast and returns before the keyboard is
		// hidden.
		if (peserta.cardNumber.length() == 13) {
			peserta.sendSms("081200000000", "NOKA " + peserta.cardNumber);
			pr.add(new Pair<String, String>("nokapst",peserta.cardNumber));
			
			new FetchPesertaTask(peserta).execute(pr);
		} else if (peserta.cardNumber.length() > 13) {
			peserta.sendSms("081200000000", "NIK " + peserta.cardNumber);
			pr.add(new Pair<String, String>("nik",peserta.cardNumber));
			
			new FetchPesertaTask(peserta).execute(pr);
		} else {
			Toast.makeText(peserta, "Panjang nomor tidak valid!",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Reached only after a query was started, so the keyboard stays open when the length is
		// rejected.
		ViewPeserta.hideKeyboard(peserta);
	}
}
