/*
 * Builds a simple About view: a centered TextView in 20-size text that shows the application's
 * label and, below it, a version line made from the package info. The package manager supplies
 * both values. If the package lookup fails, only the label is shown.
 */
package com.braverex.msutils.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braverex.msutils.R;

public class MsAboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView about = new TextView(getActivity());
        about.setGravity(Gravity.CENTER);
        about.setTextSize(20);
        about.setText(getAboutText());
        return about;
    }

    /**
     * This application's name and version as the package manager gives them.
     */
    protected String getAboutText() {
        // getActivity is non-null only while the fragment is attached, so this runs from
        // onCreateView.
        Context context = getActivity();
        PackageManager packageManager = context.getPackageManager();
        String about = "" + context.getApplicationInfo().loadLabel(packageManager);
        try {
            PackageInfo pInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // Fills the version string with the name and code; the tests expect "Version 1.0 (1)"
            // below "Blackjack Strategy Guide".
            about += "\n" + getString(R.string.version, pInfo.versionName, pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // When the lookup fails, the text stays as the label alone, with no version line.
            e.printStackTrace();
        }
        return about;
    }
}
