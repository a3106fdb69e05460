/*
 * Checks that the ads, analytics and crash-reporting setup the app performs leaves the expected
 * messages under each log tag, read back through ShadowLog. Banner tests read the AdMob tag.
 * Interstitial counting reads the same tag. Setup warnings go to the adsManager tag, screen
 * tracking to the GoogleAnalytics tag, and crash reporting to the Fabric tag.
 */
package com.braverex.app.bjguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.braverex.app.bjguide.activity.MainActivity;
import com.dradato.core.ads.AdsConfiguration;
import com.dradato.core.ads.AdsManager;
import com.dradato.uiutils.tracking.GoogleAnalyticsTrackerManager;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Ads, analytics and crash reporting as App sets them up, seen through what their stand-ins log.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Returns the messages logged under one tag, in the order they were logged.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void resumeShowsOneBannerAndPauseAndResumeReachIt() {
        // A pause and a resume after setup should show up as the second and third banner messages.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.pause().resume();

        LinearLayout adsLayout = (LinearLayout) screen.get().findViewById(R.id.adsLayout);
        // Exactly one child means resuming again did not add a second banner.
        assertEquals(1, adsLayout.getChildCount());
        assertTrue(adsLayout.getChildAt(0) instanceof AdView);
        List<String> banner = logged("AdMob");
        assertEquals("banner YOUR_BANNER_AD_UNIT_ID SMART_BANNER load keywords [] test devices []", banner.get(0));
        assertEquals("banner YOUR_BANNER_AD_UNIT_ID pause", banner.get(1));
        assertEquals("banner YOUR_BANNER_AD_UNIT_ID resume", banner.get(2));
    }

    @Test
    public void everySixthInterstitialHitLoadsOne() {
        MainActivity screen = Robolectric.setupActivity(MainActivity.class);
        // The loop labels its hits 2 to 12, which makes eleven calls. If every sixth hit loads,
        // loads happen at hits 6 and 12, which gives two.
        for (int hit = 2; hit <= 12; hit++) {
            AdsManager.getInstance().showAd(AdsManager.INTERSTIAL_ZONE, screen, null);
        }

        int loads = 0;
        for (String message : logged("AdMob")) {
            if (message.startsWith("interstitial YOUR_INTERSTITIAL_AD_UNIT_ID load")) {
                loads++;
            }
        }
        assertEquals(2, loads);
    }

    @Test
    public void unknownSourceOrZoneOnlyWarns() {
        // A source name that nothing registered is only logged as a warning; nothing throws.
        AdsManager.getInstance().setup(new AdsConfiguration().withName("nowhere").withBlankConfig());
        AdsManager.getInstance().showAd("popup", Robolectric.setupActivity(MainActivity.class), null);

        assertTrue(logged("adsManager").contains("Ads source nowhere not registered"));
        // The expected text keeps its trailing space; the match is exact.
        assertTrue(logged("adsManager").contains("Ads zone popup not found "));
    }

    @Test
    public void startRegistersTheGlobalTrackerAndCrashReportingAndScreensReportStartAndStop() {
        // setup followed by stop should log both the screen's start and its stop.
        Robolectric.buildActivity(MainActivity.class).setup().stop();

        assertNotNull(GoogleAnalyticsTrackerManager.getInstance().getTracker(GoogleAnalyticsTrackerManager.GLOBAL_TRACKER));
        assertTrue(logged("GoogleAnalytics").contains("tracker YOUR_TRACKING_ID"));
        assertTrue(logged("GoogleAnalytics").contains("start MainActivity"));
        assertTrue(logged("GoogleAnalytics").contains("stop MainActivity"));
        // Crash reporting logs first under its own tag.
        assertEquals("started Crashlytics", logged("Fabric").get(0));
    }
}
