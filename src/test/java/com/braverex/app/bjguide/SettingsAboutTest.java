/*
 * Checks the settings screen and the About screen. Apply saves the typed password, shows a toast,
 * closes the screen and makes the next login wait. Applying an empty password turns login off.
 * Cancel closes without saving or showing a toast. About shows the app's name and version, and its
 * Legal entry opens a dialog with an OK button.
 */
package com.braverex.app.bjguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braverex.app.bjguide.activity.LoginActivity;
import com.braverex.app.bjguide.activity.MainActivity;
import com.braverex.msutils.activity.MsAboutActivity;
import com.braverex.msutils.activity.MsSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

    /**
     * Saves "old" first, so the input shows it already filled in, then replaces it with the given
     * text without applying it.
     */
    private MsSettingsActivity settingsWithTyped(String password) {
        Core.getInstance().setPassword("old");
        MsSettingsActivity settings = Robolectric.setupActivity(MsSettingsActivity.class);
        EditText input = (EditText) settings.findViewById(R.id.passwordInput);
        assertEquals("old", "" + input.getText());
        input.setText(password);
        return settings;
    }

    @Test
    public void applySavesThePasswordThatLoginThenAsksFor() {
        MsSettingsActivity settings = settingsWithTyped("new");
        settings.findViewById(R.id.apply).performClick();

        assertEquals("new", Core.getInstance().getPassword());
        assertEquals("Settings updated", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        Robolectric.setupActivity(LoginActivity.class);
        // A null means the new password made the login screen wait instead of forwarding.
        assertNull(Screens.next());
    }

    @Test
    public void applyingAnEmptyPasswordTurnsTheLoginOff() {
        settingsWithTyped("").findViewById(R.id.apply).performClick();

        Robolectric.setupActivity(LoginActivity.class);
        // An empty password is saved as no password, so login forwards to the guide at once.
        assertTrue(Screens.next() instanceof MainActivity);
    }

    @Test
    public void cancelClosesAndKeepsTheOldPassword() {
        MsSettingsActivity settings = settingsWithTyped("new");
        settings.findViewById(R.id.cancel).performClick();

        assertEquals("old", Core.getInstance().getPassword());
        // No toast was shown at all, which is stricter than checking its text.
        assertNull(ShadowToast.getLatestToast());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutOpensFromTheAppWithItsNameAndVersionAndLegalOpensItsDialog() {
        Core.getInstance().showMsAbout();
        // showMsAbout starts the About screen, and Screens.next creates and resumes it.
        MsAboutActivity about = (MsAboutActivity) Screens.next();
        TextView text = (TextView) ((ViewGroup) about.findViewById(R.id.container)).getChildAt(0);
        assertEquals("About", about.getTitle());
        assertEquals("Blackjack Strategy Guide\nVersion 1.0 (1)", "" + text.getText());

        Screens.clickMenu(about, "Legal");
        AlertDialog legal = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(legal.isShowing());
        assertEquals("Legal", shadowOf(legal).getTitle());
        assertTrue(((TextView) shadowOf(legal).getView()).getText().toString().startsWith("This guide is for information"));
        assertEquals("OK", legal.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }
}
