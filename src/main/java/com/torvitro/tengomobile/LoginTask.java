/*
 * Logs in with email and password against the server in the background and routes the JSON reply
 * to one of three outcomes. onPreExecute puts a progress dialog in the activity's shared
 * progressDialog field, doInBackground posts the credentials with the login tag, and onPostExecute
 * dismisses the dialog before deciding. Success stores the user in the local database, saves the
 * typed email in preferences and opens the dashboard. A failure code or null reply shows a
 * non-cancelable alert, and a reply missing expected keys shows a second alert.
 */
package com.torvitro.tengomobile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.torvitro.tengomobile.library.AppUtils;
import com.torvitro.tengomobile.library.DatabaseHandler;
import com.torvitro.tengomobile.library.ServerApi;

final class LoginTask extends AsyncTask {

    final LoginActivity loginActivity;
    LoginTask(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loginActivity.progressDialog = new ProgressDialog(loginActivity);
        loginActivity.progressDialog.setMessage("Login ke server...");
        loginActivity.progressDialog.setIndeterminate(false);
        loginActivity.progressDialog.setCancelable(true);
        loginActivity.progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // Requires a String[] of email then password, as LoginClickListener passes.
        String[] data = (String[]) objects;
        AppUtils appUtils = new AppUtils();
        appUtils.prepare(loginActivity.getApplicationContext());

        String loginURL = loginActivity.getString(R.string.loginURL);
        String email = data[0];
        String password = data[1];

        List<Pair<String,String>> params = new ArrayList<Pair<String,String>>();
        params.add(new Pair<String, String>("tag", "login"));
        params.add(new Pair<String, String>("email",email));
        params.add(new Pair<String, String>("password",password));
        JSONObject json = ServerApi.post(loginURL, params);

        return json;
    }

    protected void onPostExecute(Object result) {
        JSONObject json = (JSONObject) result;
        loginActivity.progressDialog.dismiss();

        try {
            // A null reply is mapped to "0" so it reaches the failure alert rather than being
            // ignored: a null result gives i = 0 and the server-failure message.
            String success = json != null ? json.getString("success") : "0";
            if (success != null) {
                int i = Integer.parseInt(success);
                if (i == 1 && json != null) {
                    DatabaseHandler dbHandler = new DatabaseHandler(loginActivity.getApplicationContext());
                    JSONObject json_user = json.getJSONObject("user");
                    String bikin = json_user.getString("created_at");
                    // uid comes from the top level of the reply, the other fields from its user
                    // object.
                    String uid = json.getString("uid");
                    dbHandler.addUser(json_user.getString("name"),json_user.getString("email"), uid, bikin, json_user.getString("fbid"));

                    // Saves the email field as typed, not the server's email, and sets rememberMe
                    // to true; apply writes the change without blocking this thread.
                    loginActivity.preferences.edit()
                            .putString("username", loginActivity.emailField.getText().toString())
                            .putBoolean("rememberMe",true).apply();

                    // biarkan tombol "BACK" tidak bisa memanggil activity LoginActivity lagi
                    Intent dashboard = new Intent(loginActivity.getApplicationContext(), DashboardActivity.class);
                    dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    loginActivity.startActivity(dashboard);
                    loginActivity.finish();
                } else {
                    // Any exception while building or showing the alert is swallowed here, so this
                    // callback cannot throw out of the failure branch.
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(loginActivity);
                        builder.setTitle("Login");
                        builder.setCancelable(false).setPositiveButton("OK", new LoginErrorDialogListener(this));
                        if(json != null) {
                            // The server's message key explains the failure; if it is absent,
                            // getString throws, the inner catch swallows it and no alert appears.
                            builder.setMessage(json.getString("message"));
                        } else {
                            builder.setMessage("Terjadi kegagalan akses data ke server. Sedang dalam perbaikan. Mohon maaf atas ketidaknyamanannya");
                        }
                        builder.create().show();
                    } catch (Throwable e) {
                    }
                }
            }
        } catch (JSONException e) {
            // Reached when a reply lacks the success key or, with success 1, lacks the user
            // object, uid or one of the user fields.
            e.printStackTrace();
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(loginActivity);
                builder.setTitle("Login");
                builder.setCancelable(false).setPositiveButton("OK", new LoginFailureDialogListener(this));
                builder.setMessage("Tidak bisa mengambil data dari server. Perbaikan sedang dalam proses");
                builder.create().show();
            } catch (Throwable e1) {
            }
        }
    }
}
