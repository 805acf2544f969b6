/*
 * Asks the server to reset the password for an email, posting to the login URL with the reset tag
 * while a progress dialog shows. The dialog lives in LoginActivity's shared field and is dismissed
 * before the reply is read. A success code of 1 shows a confirmation toast, and any other code
 * shows the server's error text.
 */
package com.torvitro.tengomobile;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Pair;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.torvitro.tengomobile.library.ServerApi;

final class ResetPasswordTask extends AsyncTask {

    final LoginActivity loginActivity;
    ResetPasswordTask(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loginActivity.progressDialog = new ProgressDialog(loginActivity);
        loginActivity.progressDialog.setMessage("Mengirimkan permintaan ke server...");
        loginActivity.progressDialog.setIndeterminate(false);
        loginActivity.progressDialog.setCancelable(true);
        loginActivity.progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // Expects a one-element String[] holding the email, as ForgotPasswordListener passes.
        String[] data = (String[]) objects;

        // The reset request shares the login endpoint; only the tag and parameters differ.
        String loginURL = loginActivity.getString(R.string.loginURL);
        String email = data[0];

        List<Pair<String,String>> params = new ArrayList<Pair<String,String>>();
        params.add(new Pair<String, String>("tag", "reset"));
        params.add(new Pair<String, String>("email",email));
        JSONObject json = ServerApi.post(loginURL, params);
        return json;
    }

    protected void onPostExecute(Object result) {
        JSONObject json = (JSONObject) result;
        loginActivity.progressDialog.dismiss();

        try {
            // A null reply yields no toast at all; the dialog is just closed.
            String success = json != null ? json.getString("success") : null;
            if (success != null) {
                int i = Integer.parseInt(success);
                if (i == 1) {

                    Toast.makeText(loginActivity.getApplicationContext(), "Permintaan berhasil diproses. Silakan cek email anda",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(loginActivity.getApplicationContext(), json.getString("error"),Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            // A reply missing success or error only prints the trace, with no message to the user.
            e.printStackTrace();
        }
    }
}
