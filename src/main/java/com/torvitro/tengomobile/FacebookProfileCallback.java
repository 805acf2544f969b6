/*
 * Handles the Facebook profile response by greeting the user by name in a toast, then starting a
 * FacebookLoginTask with the profile's name, email, an empty password and the Facebook id.
 */
package com.torvitro.tengomobile;

import android.widget.Toast;

import com.facebook.GraphRequest;

import org.json.JSONException;
import org.json.JSONObject;

final class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    final FacebookLoginCallback loginHelper;

    FacebookProfileCallback(FacebookLoginCallback loginHelper){
        this.loginHelper = loginHelper;
    }

    @Override
    public void onCompleted(JSONObject jsonObject) {
        try {
            Toast.makeText(loginHelper.activity.getApplicationContext(),"Validasi akun Facebook berhasil. Hai, " + jsonObject.getString("name"), Toast.LENGTH_SHORT).show();

            // password dikirim kosong untuk login lewat Facebook
            String[] data = new String[] {jsonObject.getString("name"),jsonObject.getString("email"),"",jsonObject.getString("id")};
            // The task receives the array in the order name, email, password, id.
            new FacebookLoginTask(loginHelper.activity).execute(data);
        } catch (JSONException e) {
            // A missing name, email or id only prints a trace, so no login task starts.
            e.printStackTrace();
        }
    }
}
