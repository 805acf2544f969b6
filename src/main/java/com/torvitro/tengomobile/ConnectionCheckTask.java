/*
 * Checks the server when the dashboard starts. It shows a progress dialog, probes the URL passed
 * to execute in the background, then on the UI thread either shows a failure dialog whose OK
 * finishes the activity, or checks for an app update and builds the dashboard. The dashboard is
 * built only when the local login table has at least one row; otherwise the user goes to
 * LoginActivity. The dashboard's button listeners hold this task and reach the activity through
 * its activity field.
 */
package com.torvitro.tengomobile;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Button;

import com.torvitro.tengomobile.library.ProfilePictureView;
import com.winsontan520.wversionmanager.library.VersionContentRequest;
import com.winsontan520.wversionmanager.library.WVersionManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

final class ConnectionCheckTask extends AsyncTask<String, Void, Boolean> {

	final DashboardActivity activity;

	ConnectionCheckTask(DashboardActivity activity) {this.activity = activity;} 
	
	/**
	 * The address counts as reachable when an HTTP connection opens and connects. Any exception,
	 * including a malformed URL or a connect taking over 3000 ms, gives false. No response code is
	 * read, so a server answering with an error status still counts as reachable.
	 */
	private static boolean checkConnection(String address) {
		boolean reachable = true;
		try {
			URL url = new URL(address);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(3000);
			connection.connect();
			connection.disconnect();
		} catch (Exception e) {
			reachable = false;
		}

		return reachable;
	}

	@Override
	protected final Boolean doInBackground(String... arg) {
		// Only the first execute argument is used as the address.
		String url = arg[0];
		boolean reachable = checkConnection(url);

		return reachable;
	}

	@Override
	protected final void onPostExecute(Boolean reachable) {
		// This is the dialog created in onPreExecute. It is dismissed before either branch runs,
		// so it never stays over the error dialog or the dashboard.
		activity.progressDialog.dismiss();

		if (!reachable) {
			Builder builder = new Builder(activity);
			builder.setTitle("Perhatian");
			builder.setMessage("Koneksi ke server gagal! Server sedang bermasalah atau tidak ada koneksi Internet. Silakan coba beberapa saat lagi");
			builder.setNeutralButton("OK", new CancelLoadListener(this));
			AlertDialog dialog = builder.create();
			dialog.show();

		} else {
			// look for a newer app version unless the reminder time has not passed yet
			WVersionManager versionManager = new WVersionManager(activity);
			versionManager.versionContentUrl = activity.getString(R.string.url_check);
			versionManager.reminderTimer = 100;
			if (versionManager.versionContentUrl == null) {
				Log.e("WVersionManager", "Please set versionContentUrl first");
			} else {
				// The update request is sent only when the stored reminder time is already past.
				// With no stored value the default is 0L, so now > 0 holds and the check always
				// runs.
				long now = Calendar.getInstance().getTimeInMillis();
				long reminder = PreferenceManager.getDefaultSharedPreferences(versionManager.activity)
						.getLong(WVersionManager.PREF_REMINDER_TIME, 0L);
				Log.v("WVersionManager", "currentTimeStamp=" + now);
				Log.v("WVersionManager", "reminderTimeStamp=" + reminder);
				if (now > reminder) {
					Log.v("WVersionManager", "getting update content...");
					new VersionContentRequest(versionManager, versionManager.activity)
							.execute(versionManager.versionContentUrl);
				}
			}

			Context ct = activity.getApplicationContext();
			SQLiteDatabase db = new com.torvitro.tengomobile.library.DatabaseHandler(
					ct).getReadableDatabase();
			// The rows are only counted: any row means a stored login, zero means no user.
			Cursor cursor = db.rawQuery("SELECT  * FROM login", null);
			int rowCount = cursor.getCount();
			db.close();
			cursor.close();

			if (rowCount > 0) {

				// The dashboard layout is set only on this path, so the views looked up below
				// exist only after a successful check with a stored login.
				activity.setContentView(R.layout.dashboard);

				activity.toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
				// Only the toolbar is null-checked. The profile picture view and the four buttons
				// are used directly, so the dashboard layout must contain them.
				if (activity.toolbar != null) {
					activity.setSupportActionBar(activity.toolbar);

					activity.getSupportActionBar().setTitle("Cek Kartu BPJS-Kes");
				}

				ProfilePictureView profilePicture = (ProfilePictureView) activity
						.findViewById(R.id.friendProfilePicture);
				Context appContext = activity.getApplicationContext();
				com.torvitro.tengomobile.library.DatabaseHandler dbd = new com.torvitro.tengomobile.library.DatabaseHandler(
						appContext);
				// The Facebook id stored in the local user details under "fbid" selects which
				// picture is shown.
				profilePicture.setProfileId((String) dbd.getUserDetails().get("fbid"));
				
				activity.btnViewPeserta = (Button) activity.findViewById(R.id.btnViewPeserta);
				// Each button listener gets this task and reaches the dashboard activity through
				// its activity field.
				activity.btnViewPeserta.setOnClickListener(new OpenPesertaListener(this));

				activity.btnProvider = (Button) activity.findViewById(R.id.btnProvider);
				activity.btnProvider.setOnClickListener(new OpenProviderListener(this));

				activity.btnHelp = (Button) activity.findViewById(R.id.btnHelp);
				activity.btnHelp.setOnClickListener(new OpenHelpListener(this));

				activity.btnShare = (Button) activity.findViewById(R.id.btnShare);
				activity.btnShare.setOnClickListener(new ShareInviteListener(this));

			} else {

				Intent i = new Intent(activity.getApplicationContext(),
						LoginActivity.class);
				// With no stored login, LoginActivity is opened with CLEAR_TOP and the dashboard
				// is finished, so back does not return to an empty dashboard.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(i);

				activity.finish();
			}

		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// A fresh UserSession is assigned on every run, before the progress dialog is shown.
		activity.userSession = new com.torvitro.tengomobile.library.UserSession();
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("Mengecek koneksi ke server. Silakan tunggu...");
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(true);
		activity.progressDialog.show();
	}
}
