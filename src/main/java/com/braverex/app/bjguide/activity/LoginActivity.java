/*
 * Login screen that, once the shared password check passes, opens MainActivity and finishes itself
 * so Back does not return to it.
 */
package com.braverex.app.bjguide.activity;

import android.content.Intent;

import com.braverex.msutils.activity.MsLoginActivity;

public class LoginActivity
    extends MsLoginActivity {


    @Override
    protected void doLoginPassed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

}
