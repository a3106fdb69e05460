/*
 * Shared application core that stores a Context and reads and writes string values in a named
 * private SharedPreferences file. It also passes connectivity and device-ID queries to Utils.
 * Every instance lives under the single appCore key in AppContext, and init must be called before
 * any method that uses the context.
 */
package com.dradato.core.appcontext;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradato.core.utils.Utils;

public class AppCoreTemplate {

    public static final String INSTANCE_NAME = "appCore";

    protected Context context;

    protected String preferencesName = "preferences";

    public static AppCoreTemplate getInstance() {
        return getInstance(AppCoreTemplate.class);
    }

    /**
     * The first call decides the stored object's class, and later calls return that same object
     * cast to the requested type. A subclass is therefore used only when it is the first class
     * requested.
     */
    public static <T> T getInstance(Class<T> classToMake) {
        return AppContext.getInstance(INSTANCE_NAME, classToMake);
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * Changing the name switches later reads and writes to a different preferences file.
     */
    public void init(Context context, String name) {
        this.context = context;
        this.preferencesName = name;
    }

    public String get(String key) {
        // A missing key yields an empty string.
        SharedPreferences settings = context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
        return settings.getString(key, "");
    }

    public String get(String key, String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
        return settings.getString(key, defaultValue);
    }

    /**
     * The edit is saved with commit, which writes before returning, and its success result is
     * ignored.
     */
    public void set(String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // Commit the edits!
        editor.commit();
    }

    public boolean isConnectedToInternet() {
        return Utils.isConnectedToNetwork(context);
    }

    public String getDeviceId() {
        return Utils.getDeviceId(context);
    }

    public Context getContext() {
        return context;
    }

    public String getPreferencesName() {
        return preferencesName;
    }

    public void setPreferencesName(String preferencesName) {
        this.preferencesName = preferencesName;
    }
}
