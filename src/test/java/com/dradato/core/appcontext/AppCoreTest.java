/*
 * Checks that Core, MSAppCore and AppContext, looked up by the template's instance name, all give
 * the same object. That object stores strings and the password in the "prefs" preferences. Missing
 * keys read as "" or as the given default. Network state and the device id are read from the
 * device.
 */
package com.dradato.core.appcontext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.braverex.app.bjguide.Core;
import com.braverex.msutils.MSAppCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppCoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sharedCoreKeepsStringsAndThePasswordInThePreferencesThatInitNamed() {
        Core core = Core.getInstance();
        assertSame(core, MSAppCore.getInstance());
        assertSame(core, AppContext.getInstance(AppCoreTemplate.INSTANCE_NAME));

        core.set("theme", "dark");
        MSAppCore.getInstance().setPassword("secret");
        // The values are read straight from the "prefs" file, which shows that set and setPassword
        // write through to it.
        assertEquals("dark", context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("theme", null));
        assertEquals("secret", context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("password", null));
        // A missing key reads as an empty string, not null.
        assertEquals("", core.get("missing"));
        assertEquals("light", core.get("missing", "light"));
    }

    @Test
    public void networkStateAndDeviceIdComeFromTheDevice() {
        Core core = Core.getInstance();
        // The test device starts with a connected active network.
        assertTrue(core.isConnectedToInternet());
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A null active network counts as not connected, following the null check in
        // Utils.isConnectedToNetwork.
        assertFalse(core.isConnectedToInternet());

        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", core.getDeviceId());
    }
}
