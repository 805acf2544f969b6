/*
 * Stand-in for the app version manager library, which no registry here serves: fetches the
 * version content ({"version_code":N,"content":"..."}) and, where N is above the app's
 * versionCode, shows an update dialog whose "later" stores the next reminder time.
 */
package com.winsontan520.wversionmanager.library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

public class VersionContentRequest extends AsyncTask<String, Void, String> {

	private final WVersionManager manager;
	private final Context context;

	public VersionContentRequest(WVersionManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	protected String doInBackground(String... url) {
		try {
			InputStream in = new URL(url[0]).openStream();
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				content.write(buffer, 0, n);
			}
			in.close();
			return content.toString("UTF-8");
		} catch (Exception e) {
			Log.e("WVersionManager", "version content not fetched", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String content) {
		if (content == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
			return;
		}
		try {
			JSONObject version = new JSONObject(content);
			int current = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode;
			if (version.getInt("version_code") <= current) {
				return;
			}
			new AlertDialog.Builder(context).setTitle("Versi baru tersedia")
					.setMessage(Html.fromHtml(version.getString("content")))
					.setPositiveButton("Update", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							context.startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse("market://details?id=" + context.getPackageName())));
						}
					})
					.setNegativeButton("Nanti", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							long next = System.currentTimeMillis() + manager.reminderTimer * 60000L;
							PreferenceManager.getDefaultSharedPreferences(manager.activity).edit()
									.putLong(WVersionManager.PREF_REMINDER_TIME, next).apply();
						}
					}).show();
		} catch (Exception e) {
			Log.e("WVersionManager", "version content not read", e);
		}
	}
}
