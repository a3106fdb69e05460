/*
 * Shared core singleton that adds an about-screen launcher and an app password stored in the
 * core's key-value settings under "password".
 */
package com.braverex.msutils;

import android.content.Intent;

import com.braverex.msutils.activity.MsAboutActivity;
import com.dradato.core.appcontext.AppCoreTemplate;

public class MSAppCore extends AppCoreTemplate{

	public static MSAppCore getInstance() {
		return getInstance(MSAppCore.class);
	}
	
	public void showMsAbout(){
		Intent intent = new Intent(context, MsAboutActivity.class);
		context.startActivity(intent);
	}

    public void setPassword(String password){
        set("password", password);
    }

    public String getPassword(){
        // An empty string means no password is set, and the login fragment then accepts any input.
        return get("password", "");
    }

}
