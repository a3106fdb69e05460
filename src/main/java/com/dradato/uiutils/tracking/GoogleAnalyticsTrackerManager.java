/*
 * Keeps named Google Analytics trackers in a map. getInstance takes the instance from AppContext
 * under the "googleAnalytics" key. Trackers are created from an XML resource or a tracking ID
 * string and stored under the caller's id, and the global variants use the "global" id.
 * Registering an id again replaces the tracker stored before.
 */
package com.dradato.uiutils.tracking;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.dradato.core.appcontext.AppContext;

import java.util.HashMap;

public class GoogleAnalyticsTrackerManager {


    public static String GOOGLE_ANALYTICS = "googleAnalytics";

    public static String GLOBAL_TRACKER = "global";

    /**
     * The register methods are synchronized, but getTracker reads this plain HashMap without
     * locking.
     */
    protected HashMap<String, Tracker> trackersMap = new HashMap<String, Tracker>();

    public static GoogleAnalyticsTrackerManager getInstance() {
        return AppContext.getInstance(GOOGLE_ANALYTICS, GoogleAnalyticsTrackerManager.class);
    }

    public synchronized void registerGlobalTracker(Context context, int xmlDefinition) {
        registerTracker(context, GLOBAL_TRACKER, xmlDefinition);
    }

    public synchronized void registerGlobalTracker(Context context, String trackingId) {
        registerTracker(context, GLOBAL_TRACKER, trackingId);
    }

    public synchronized void registerTracker(Context context, String trackerId, int xmlDefinition) {
        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(context);
        Tracker tracker = googleAnalytics.newTracker(xmlDefinition);
        trackersMap.put(trackerId, tracker);
    }

    public synchronized void registerTracker(Context context, String trackerId, String trackingId) {
        GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(context);
        Tracker tracker = googleAnalytics.newTracker(trackingId);
        trackersMap.put(trackerId, tracker);
    }


    public Tracker getTracker(String trackerId) {
        // Returns null for an id that was never registered.
        return trackersMap.get(trackerId);
    }

}
