package com.torvitro.tengomobile;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class FacebookProfileCallback implements com.facebook.ag {
    final FacebookLoginCallback loginHelper;

    FacebookProfileCallback(FacebookLoginCallback loginHelper){
        this.loginHelper = loginHelper;
    }

    @Override
    public void a(JSONObject jsonObject) {
        try {
            Toast.makeText(loginHelper.activity.getApplicationContext(),"Validasi akun Facebook berhasil. Hai, " + jsonObject.getString("name"), Toast.LENGTH_SHORT).show();

            // password dikirim kosong untuk login lewat Facebook
            String[] data = new String[] {jsonObject.getString("name"),jsonObject.getString("email"),"",jsonObject.getString("id")};
            new FacebookLoginTask(loginHelper.activity).execute(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
