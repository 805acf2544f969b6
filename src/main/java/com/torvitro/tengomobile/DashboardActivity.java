package com.torvitro.tengomobile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import com.torvitro.tengomobile.library.UserSession;

/**
 * The app's start: asks for the terms once, then lets ConnectionCheckTask check the server and
 * build the dashboard or send the user to login.
 */
public class DashboardActivity extends AppCompatActivity {

	ProgressDialog progressDialog;
	Toolbar toolbar;
	Button btnViewPeserta;
	Button btnProvider;
	Button btnHelp;
	Button btnShare;
	UserSession userSession;
	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		if (!preferences.getBoolean("tos_ok", false)) {
			new AlertDialog.Builder(this).setTitle(R.string.tos_title).setMessage(R.string.tos)
					.setCancelable(false)
					.setPositiveButton(R.string.tos_accept, new TosAcceptListener(this))
					.setNegativeButton(R.string.tos_decline, new ExitOnCancelListener(this)).show();
		}

		new ConnectionCheckTask(this).execute(getString(R.string.loginURL));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.dashboard, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.action_change_password) {
			return super.onOptionsItemSelected(item);
		}
		new AlertDialog.Builder(this).setTitle(R.string.change_password)
				.setView(R.layout.change_password)
				.setPositiveButton(R.string.save, new ChangePasswordListener(this))
				.setNegativeButton(R.string.cancel, new DismissDialogListener(this)).show();
		return true;
	}
}
