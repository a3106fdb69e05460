/*
 * Password prompt in which the image acts as the submit button and the typed text is compared with
 * the password stored in the shared core. Subclasses supply loginPassed. On a mismatch, a toast
 * appears at most once every three seconds. onResume skips the prompt entirely when no password is
 * stored.
 */
package com.braverex.msutils.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.braverex.msutils.MSAppCore;
import com.braverex.msutils.R;

public abstract class MsLoginFragment extends Fragment {

    public static final String LOGIN_IMAGE_RESOURCE = "login_image_resource";

    protected int loginImageResource = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without arguments; a missing key yields 0.
        loginImageResource = getArguments().getInt(LOGIN_IMAGE_RESOURCE);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.login, container, false);

        ImageView loginImage = (ImageView)view.findViewById(R.id.loginImage);
        loginImage.setImageResource(loginImageResource);
        loginImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The input is looked up on every click so its current text is read.
                EditText passwordInput = (EditText)view.findViewById(R.id.passwordInput);
                String password = "" + passwordInput.getText();
                if (isValidPassword(password))
                    loginPassed();
                else {
                    loginFailed();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // An empty attempt passes only when the saved password is empty, so this detects that no
        // password is set and proceeds without user input.
        if (isValidPassword("")) {
            loginPassed();
        }
    }

    protected boolean isValidPassword(String password) {
        String savedPassword = MSAppCore.getInstance().getPassword();

        // Example: a saved "" accepts any input, while a saved "1234" accepts only "1234".
        return savedPassword.length() == 0 || savedPassword.equals(password);
    }

    /**
     * Called when login passed
     */
    protected abstract void loginPassed();

    protected long lastErrorToast = 0;

    protected void loginFailed() {
        // Example: a failure at 10000 ms shows a toast, one at 11500 ms stays silent, and one at
        // 13000 ms shows again. lastErrorToast starts at 0, so the first failure always shows.
        if (System.currentTimeMillis() - lastErrorToast >= 3000) {
            lastErrorToast = System.currentTimeMillis();
            Toast.makeText(getActivity(), getString(R.string.invalide_login_password), Toast.LENGTH_SHORT).show();
        }
    }

}
