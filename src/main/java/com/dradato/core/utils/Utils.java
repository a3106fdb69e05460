package com.dradato.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class Utils {

    /**
     * Anchor name for a title: lower case letters and digits, each other run becomes '_'. The same
     * title always gives the same name.
     */
    public static String genLink(String title) {
        return title.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "_");
    }

    /**
     * Returns the asset's UTF-8 text, or null when the asset is missing or cannot be read.
     */
    public static String getAssetText(Context context, String path) {
        try {
            InputStream input = context.getAssets().open(path);
            try {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                return output.toString("UTF-8");
            } finally {
                input.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isConnectedToNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The device's Android id.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
