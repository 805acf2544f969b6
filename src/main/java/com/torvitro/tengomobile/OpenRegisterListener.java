/*
 * Opens RegisterActivity from the login screen and finishes LoginActivity, so going back from
 * registration does not return to it.
 */
package com.torvitro.tengomobile;

import android.content.Intent;
import android.view.View;

final class OpenRegisterListener implements View.OnClickListener {

    final LoginActivity loginActivity;
    OpenRegisterListener(LoginActivity loginActivity){
        this.loginActivity = loginActivity;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(loginActivity.getApplicationContext(), RegisterActivity.class);
        loginActivity.startActivity(intent);
        loginActivity.finish();
    }
}
