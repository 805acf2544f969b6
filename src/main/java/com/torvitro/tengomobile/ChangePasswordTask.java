/*
 * Sends a password-change request to the login endpoint in the background. On success it logs out
 * of Facebook, clears the local session and returns to LoginActivity. onPreExecute stores a
 * progress dialog in the activity's progressDialog field, and onPostExecute dismisses it, so both
 * must work on the same activity instance.
 */
package com.torvitro.tengomobile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Pair;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.login.LoginManager;

final class ChangePasswordTask extends AsyncTask<String, Void, JSONObject> {

	final DashboardActivity activity;

	ChangePasswordTask(DashboardActivity activity) {this.activity = activity;} 

	@Override
	protected final JSONObject doInBackground(String... args) {

		// args must hold at least three values in the order id, old password, new password; fewer
		// throws ArrayIndexOutOfBoundsException.
		String id = args[0];
		String passwd = args[1];
		String npasswd = args[2];

		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
		// The tag value cpwd selects the password-change action on the same URL that RegisterTask
		// posts to with tag register.
		params.add(new Pair<String, String>("tag", "cpwd"));
		params.add(new Pair<String, String>("id", id));
		params.add(new Pair<String, String>("old", passwd));
		params.add(new Pair<String, String>("new", npasswd));

		String url = activity.getString(R.string.loginURL);

		return com.torvitro.tengomobile.library.ServerApi.post(url, params);
	}

	@Override
	protected final void onPostExecute(JSONObject json) {

		// Dismissed before the response is checked, so the dialog closes on success, on failure
		// and on a null response.
		activity.progressDialog.dismiss();
		try {
			// A null response shows nothing. A missing "success" key throws JSONException, which
			// is only printed. "success" arrives as a string: "1" takes the logout path, and any
			// other number shows the server's error_msg.
			if (json != null && json.getString("success") != null) {
				int success = Integer.parseInt(json.getString("success"));

				if (success == 1) {
					Toast.makeText(
							activity.getApplicationContext(),
							"Password berhasil diganti! Anda harus login ulang dengan password yang baru",
							Toast.LENGTH_SHORT).show();

					LoginManager.getInstance().logOut();

					// Cleared so the next login has to use the new password.
					com.torvitro.tengomobile.library.UserSession.clearSession(activity
							.getApplicationContext());

					Intent i = new Intent(activity.getApplicationContext(),
							LoginActivity.class);
					// CLEAR_TOP removes activities above an existing LoginActivity in the task
					// instead of stacking another one. The following finish also closes the
					// dashboard.
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(i);
					activity.finish();

				} else {
					Toast.makeText(activity.getApplicationContext(),
							json.getString("error_msg"), Toast.LENGTH_SHORT)
							.show();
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
		activity.progressDialog.setMessage("Mengirimkan perubahan password...");
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.show();
	}

}
