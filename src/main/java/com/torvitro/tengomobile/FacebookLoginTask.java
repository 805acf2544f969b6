/*
 * Sends a Facebook sign-in to the server in the background and, on success, stores the returned
 * user locally and opens the dashboard. onPreExecute puts a progress dialog in LoginActivity's
 * shared progressDialog field. doInBackground posts name, email, token and id, taken from a
 * four-element String array, to the login URL. onPostExecute dismisses that dialog before reading
 * the JSON reply. A success code other than 1 shows the server's error text and logs out of the
 * Facebook LoginManager.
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
import com.torvitro.tengomobile.library.AppUtils;
import com.torvitro.tengomobile.library.DatabaseHandler;
import com.torvitro.tengomobile.library.ServerApi;

final class FacebookLoginTask extends AsyncTask {

    final LoginActivity loginActivity;
    FacebookLoginTask(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        loginActivity.progressDialog = new ProgressDialog(loginActivity);
        loginActivity.progressDialog.setMessage("Mengirimkan data login Facebook...");
        loginActivity.progressDialog.setIndeterminate(false);
        loginActivity.progressDialog.setCancelable(true);
        loginActivity.progressDialog.show();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The cast holds only because callers pass a String[] to execute; the array must carry
        // name, email, token and id at indexes 0 to 3.
        String[] data = (String[]) objects;
        AppUtils appUtils = new AppUtils();
        appUtils.prepare(loginActivity.getApplicationContext());

        String loginURL = loginActivity.getString(R.string.loginURL);
        String name = data[0];
        String email = data[1];
        String fbToken = data[2];
        String fbId = data[3];

        List<Pair<String,String>> params = new ArrayList<Pair<String,String>>();
        params.add(new Pair<String, String>("tag", "login_fb")); // additional tag for Facebook flow
        params.add(new Pair<String, String>("name",name));
        params.add(new Pair<String, String>("email",email));
        // The Facebook token is sent under the password key; the login_fb tag is the only
        // parameter marking this as the Facebook flow.
        params.add(new Pair<String, String>("password",fbToken));
        params.add(new Pair<String, String>("fbid",fbId));
        JSONObject json = ServerApi.post(loginURL, params);
        return json;
    }

    protected void onPostExecute(Object result) {
        JSONObject json = (JSONObject) result;
        // The dialog is dismissed first so it closes whatever the reply is, including null or
        // malformed JSON.
        loginActivity.progressDialog.dismiss();

        try {
            // A null reply gives a null success code, so nothing happens beyond closing the
            // dialog; a reply without success throws JSONException, caught below.
            String success = json != null ? json.getString("success") : null;
            if (success != null) {
                // success must be an integer string such as "1"; only 1 counts as a successful
                // login.
                int i = Integer.parseInt(success);
                if (i == 1) {
                    JSONObject json_user = json.getJSONObject("user");
                    DatabaseHandler dbHandler = new DatabaseHandler(loginActivity.getApplicationContext());
                    String created_at = json_user.getString("created_at");
                    // uid is read from the top level of the reply, while the other user fields
                    // come from the nested user object.
                    String uid = json.getString("uid");
                    // addUser takes name, email, uid, created_at and fbid in that order.
                    dbHandler.addUser(json_user.getString("name"),json_user.getString("email"),uid,created_at,json_user.getString("fbid"));

                    // biarkan tombol "BACK" tidak bisa memanggil activity LoginActivity lagi
                    Intent dashboard = new Intent(loginActivity.getApplicationContext(), DashboardActivity.class);
                    dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    loginActivity.startActivity(dashboard);
                    loginActivity.finish();
                } else {
                    Toast.makeText(loginActivity.getApplicationContext(), json.getString("error"),Toast.LENGTH_SHORT).show();
                    // Logging out of the Facebook SDK clears its session, so a later attempt
                    // starts a fresh Facebook login.
                    LoginManager.getInstance().logOut();
                }
            }
        } catch (JSONException e) {
            // A missing key only prints the stack trace; the user stays on the login screen with
            // no message.
            e.printStackTrace();
        }
    }
}
