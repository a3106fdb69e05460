/*
 * Sets up the application's shared services when the process starts: crash reporting, the shared
 * Core with its preferences and record storage, a global analytics tracker, and the AdMob ad
 * source with its banner and interstitial settings.
 */
package com.braverex.app.bjguide;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.dradato.core.ads.AdsConfiguration;
import com.dradato.core.ads.AdsManager;
import com.dradato.core.ads.sources.AdMobSource;
import com.dradato.uiutils.tracking.GoogleAnalyticsTrackerManager;

import io.fabric.sdk.android.Fabric;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // Core is initialised here, before any activity starts, so screens can read its storage;
        // "prefs" is passed on as the preferences prefix.
        Core.getInstance().init(getApplicationContext(), "prefs");
        GoogleAnalyticsTrackerManager.getInstance().registerGlobalTracker(getApplicationContext(), R.xml.analytics);

        AdsManager.getInstance().registerSource(new AdMobSource());
        AdsManager.getInstance().setup(new AdsConfiguration()
                .withName("admob")
                .withBlankConfig()
                .with("bannerAdId", "YOUR_BANNER_AD_UNIT_ID")
                .with("interstialAdId", "YOUR_INTERSTITIAL_AD_UNIT_ID")
                .with("interstialHits", 6));
    }
}
