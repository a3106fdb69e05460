/*
 * Checks the login gate. With no saved password, the login screen opens the guide and finishes at
 * once. With a saved one, it waits, rejects a wrong entry with a single toast even when tapped
 * twice, and opens the guide when the right password is typed.
 */
package com.braverex.app.bjguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.braverex.app.bjguide.activity.LoginActivity;
import com.braverex.app.bjguide.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void startWithNoSavedPasswordOpensTheGuideAtOnce() {
        // No password is saved in this test, so the login screen forwards during setup.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);

        assertTrue(Screens.next() instanceof MainActivity);
        assertTrue(login.isFinishing());
    }

    @Test
    public void savedPasswordMustBeTypedAndAWrongOneIsToastedOnceIn3Seconds() {
        Core.getInstance().setPassword("secret");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // A null here means nothing was started, so the screen is waiting for input.
        assertNull(Screens.next());

        EditText password = (EditText) login.findViewById(R.id.passwordInput);
        password.setText("wrong");
        login.findViewById(R.id.loginImage).performClick();
        // The second tap comes straight after the first, so it falls inside the throttle and adds
        // no toast; shownToastCount stays 1.
        login.findViewById(R.id.loginImage).performClick();
        assertEquals("Invalid password", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(Screens.next());
        // A wrong password keeps the login screen open.
        assertFalse(login.isFinishing());

        password.setText("secret");
        login.findViewById(R.id.loginImage).performClick();
        assertTrue(Screens.next() instanceof MainActivity);
    }
}
