/*
 * Posts name, email and password as a "register" request to the login endpoint in the background,
 * after clearing any stored session. On success a dialog leads to LoginActivity. On failure a
 * toast shows the server's error_msg, or a generic message when there is no response. The progress
 * dialog lives in the activity's progressDialog field from onPreExecute to onPostExecute.
 */
package com.torvitro.tengomobile;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Pair;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterTask extends AsyncTask<String, Void, JSONObject> {

	final RegisterActivity activity;

	RegisterTask(RegisterActivity activity) {this.activity = activity;} 

	@Override
	protected final JSONObject doInBackground(String... args) {

		// Runs on the background thread before the request, so a previous login is already gone
		// even if registration then fails.
		com.torvitro.tengomobile.library.UserSession.clearSession(activity.getApplicationContext());

		// args must hold name, email and password in that order; fewer than three throws
		// ArrayIndexOutOfBoundsException.
		String name = args[0];
		String email = args[1];
		String password = args[2];

		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
		params.add(new Pair<String, String>("tag", "register"));
		params.add(new Pair<String, String>("name", name));
		params.add(new Pair<String, String>("email", email));
		params.add(new Pair<String, String>("password", password));

		String url = activity.getString(R.string.loginURL);

		return com.torvitro.tengomobile.library.ServerApi.post(url, params);
	}

	@Override
	protected final void onPostExecute(JSONObject json) {

		activity.progressDialog.dismiss();

		try {
			// A null response also enters this block. For example, json null gives success 0, then
			// the else branch, then the generic toast. A present response without "success" throws
			// JSONException, which is only printed.
			if (json == null || json.getString("success") != null) {
				// "success" arrives as a string: "1" parses to 1 and opens the success dialog, and
				// any other number leads to the error_msg toast.
				int success = json != null ? Integer.parseInt(json.getString("success")) : 0;

				if (success == 1) {
					Builder builder = new Builder(activity);
					// Only the Continue button moves on. The dialog's title and message come from
					// string resources.
					builder.setPositiveButton(
							"Continue",
							new RegisterSuccessListener(this));
					builder.setTitle(R.string.dialog_title);
					builder.setMessage(R.string.dialog_message);
					AlertDialog dialog = builder.create();
					dialog.show();
				} else {
					if (json != null) {
						Toast.makeText(activity.getApplicationContext(),
								json.getString("error_msg"),
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(activity.getApplicationContext(),
								"Terjadi kegagalan akses data ke server. " +
								"Sedang dalam perbaikan. Mohon maaf atas ketidaknyamanannya",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("Mengirimkan data registrasi...");
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.show();
	}
}
