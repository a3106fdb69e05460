/*
 * Walks the app the way a user would: it launches the launcher screen, logs in if a password was
 * given, opens the drawer, taps a title, then taps each toolbar menu entry. It prints every screen
 * as plain text lines. The password is saved before launch, so the first screen already knows
 * whether to wait for one. Screens.next then picks up whichever activity was started last. The
 * output is built by print and printTexts, which walk each screen's view tree.
 */
package com.braverex.app.bjguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a phone does and prints each screen: run by the README's start command, not by
 * the normal test run. -Dpassword=... saves that password first, so the login screen waits for it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // With the default empty password, the launch screen opens the guide straight away, as
        // LoginTest shows, and the typing step below is skipped.
        String password = System.getProperty("password", "");
        Core.getInstance().setPassword(password);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity login = Screens.start(launch);
        print(login);
        if (!password.isEmpty()) {
            System.out.println("> types the password and taps the login image");
            ((EditText) login.findViewById(R.id.passwordInput)).setText(password);
            login.findViewById(R.id.loginImage).performClick();
        }
        // This picks up the guide in both cases: when login forwarded at once, and when it
        // forwarded after the tap.
        Activity guide = Screens.next();
        print(guide);
        System.out.println("> opens the drawer");
        DrawerLayout drawer = (DrawerLayout) guide.findViewById(R.id.drawer);
        // Opening without animation, then idling the looper, lets the drawer lay out before its
        // texts are printed.
        drawer.openDrawer(GravityCompat.START, false);
        ShadowLooper.idleMainLooper();
        printTexts(guide.findViewById(R.id.drawerContent));
        ListView titles = (ListView) guide.findViewById(R.id.titles);
        // Position 1 is the second title; in the seeded guide that is "Hard Totals", whose anchor
        // is "hard_totals".
        System.out.println("> taps " + titles.getItemAtPosition(1));
        shadowOf(titles).performItemClick(1);
        // The close slide has to run to its end, or isDrawerOpen below would still report true.
        Screens.finishSlide(drawer);
        WebView page = (WebView) ((ViewGroup) guide.findViewById(R.id.container)).getChildAt(0);
        // The last loaded URL is the javascript: scroll that jumpTo issued.
        System.out.println("   page runs: " + shadowOf(page).getLastLoadedUrl());
        System.out.println("   drawer open: " + drawer.isDrawerOpen(GravityCompat.START));
        for (String item : new String[] {app.getString(R.string.settings_title), app.getString(R.string.about_applicaiton)}) {
            System.out.println("> taps the menu item " + item);
            // Both menu taps are made on the guide, not on the screen the previous tap opened.
            Screens.clickMenu(guide, item);
            Activity screen = Screens.next();
            print(screen);
            // Only the About screen has the Legal entry, so its dialog is printed only here.
            if (item.equals(app.getString(R.string.about_applicaiton))) {
                System.out.println("> taps the menu item " + app.getString(R.string.legal));
                Screens.clickMenu(screen, app.getString(R.string.legal));
                Dialog dialog = ShadowDialog.getLatestDialog();
                System.out.println("== dialog " + shadowOf(dialog).getTitle());
                printTexts(dialog.getWindow().getDecorView());
            }
        }
    }

    /**
     * Prints the screen's class and title, its toolbar menu titles, then the visible texts under
     * the content container.
     */
    private static void print(Activity screen) {
        System.out.println("== screen " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
        Toolbar toolbar = (Toolbar) screen.findViewById(R.id.toolbar);
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("   menu: " + menu.getItem(i).getTitle());
        }
        printTexts(screen.findViewById(R.id.container));
    }

    /**
     * Walks the view tree depth first, skipping invisible views and their children. The order of
     * the checks matters: WebView comes before ViewGroup because a WebView is a ViewGroup, and
     * EditText before TextView because an EditText is a TextView. An empty TextView prints
     * nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        } else if (view instanceof WebView) {
            String html = shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
            // Each heading becomes its own line followed by its body text. For example, "<a
            // name=\"the_goal\"> </a><h1>The Goal</h1><p>Beat the dealer" prints as "# The Goal:
            // Beat the dealer"; trim drops the leading space and newline.
            System.out.println("   page: " + html.replaceAll("<h1>", "\n   # ").replaceAll("</h1>", ": ").replaceAll("<[^>]+>", "").trim());
        } else if (view instanceof EditText) {
            System.out.println("   input: \"" + ((EditText) view).getText() + "\" (" + ((EditText) view).getHint() + ")");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("   text: " + ((TextView) view).getText());
        } else if (view instanceof ImageView) {
            System.out.println("   image: " + view.getContentDescription());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
