/*
 * Looks up a participant record on the server for a card number or a national id. It then either
 * writes a one-line summary into ViewPeserta's static smsView or shows an info dialog. The query
 * is a one-pair list whose first key picks the endpoint. The caller's UID intent extra is encoded
 * with UidEncoder and sent as a signed request with it. The progress dialog made in onPreExecute
 * is stored on the ViewPeserta and dismissed in onPostExecute.
 */
package com.torvitro.tengomobile;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FetchPesertaTask extends AsyncTask<List<Pair<String,String>>, Void, JSONObject> {

	final ViewPeserta peserta;

	FetchPesertaTask(ViewPeserta peserta) {this.peserta = peserta;}

	/**
	 * Only param[0] is used, and its first pair's key picks the URL: "nokapst" selects url_noka,
	 * any other key url_nik. SearchPesertaListener sends nokapst for 13-character input and nik
	 * for longer input.
	 */
	private JSONObject fetchPeserta(List<Pair<String,String>>... param) {
		String url = null;
		if(param[0].get(0).first.equals("nokapst")){
			url = peserta.getString(R.string.url_noka);
		}else{
			url = peserta.getString(R.string.url_nik);
		}

		Bundle extras = peserta.getIntent().getExtras();
		String signed_request = null;
		// If the extras bundle or the UID extra is missing, the exception is only printed,
		// signed_request stays null, and the post is still made.
		try {
			String uid = extras.getString("UID");
			com.torvitro.tengomobile.library.UidEncoder encoder = new com.torvitro.tengomobile.library.UidEncoder();
			signed_request = com.torvitro.tengomobile.library.UidEncoder.toText(encoder.encode(uid));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return com.torvitro.tengomobile.library.ServerApi.post(url,
				param[0], signed_request);
	}

	@Override
	protected final JSONObject doInBackground(List<Pair<String,String>>... param) {
		return fetchPeserta(param);
	}

	@Override
	protected final void onPostExecute(JSONObject json) {
		peserta.progressDialog.dismiss();

		int success = 0;
		try {
			// A null response counts as success 0, so it goes to the dialog branch with the
			// generic failure message.
			success = json != null ? json.getInt("success") : 0;
			if (success == 1 && json != null) {
				JSONArray data = json.getJSONArray("datnkapst");
				// Only the first element of the datnkapst array is shown.
				JSONObject docObject = data.getJSONObject(0);

				// The summary is written only when smsView is empty. SearchPesertaListener clears
				// it before each search, but any text placed there before the response arrives is
				// kept and this result is dropped.
				if (ViewPeserta.smsView.length() == 0) {
					// Every JSON key comes from a string resource, so changing a tag_ resource
					// changes which field is read.
					String nama = docObject
							.getString(peserta.getString(R.string.tag_nama));
					String sex = docObject.getString(peserta
							.getString(R.string.tag_sex));
					String pisa = docObject.getString(peserta
							.getString(R.string.tag_nmpisapst));
					String tgllahir = docObject
							.getString(peserta.getString(R.string.tag_tgllahir));
					String jenispeserta = docObject.getString(peserta
							.getString(R.string.tag_nmjenispeserta));
					String kelas = docObject.getString(peserta
							.getString(R.string.tag_nmkelas));
					String provider = docObject.getString(peserta
							.getString(R.string.tag_nmprovider));

					// For example, nama "A", sex "L" and provider "P" produce "A JK: L PISA: ...
					// Terdaftar di: P".
					ViewPeserta.smsView.setText(nama + " JK: " + sex + " PISA: " + pisa
							+ " Tgl Lhr: " + tgllahir + " " + jenispeserta
							+ " Kls Rwt: " + kelas + " Terdaftar di: "
							+ provider);
				}
			} else {
				// Any failure while building or showing the dialog is swallowed, including a
				// JSONException from a missing "message" key. In that case nothing is shown.
				try {
					Builder builder = new Builder(peserta);
					builder.setTitle("Info Peserta");
					// The dialog cannot be cancelled, and its OK listener does nothing, so
					// pressing OK only closes it.
					builder.setCancelable(false).setPositiveButton(
							"OK",
							new PesertaInfoOkListener(this));
					if (json != null) {
						builder.setMessage(json.getString("message"));
					} else {
						builder.setMessage("Terjadi kegagalan akses data ke server. Sedang dalam perbaikan. Mohon maaf atas ketidaknyamanannya");
					}
					AlertDialog dialog = builder.create();
					dialog.show();
				} catch (Throwable ignored) {
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		peserta.progressDialog = new ProgressDialog(peserta);
		peserta.progressDialog.setMessage("Permintaan data sedang diproses...");
		peserta.progressDialog.setIndeterminate(false);
		peserta.progressDialog.setCancelable(true);
		peserta.progressDialog.show();
	}
}
