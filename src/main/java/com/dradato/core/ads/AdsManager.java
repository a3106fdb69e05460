/*
 * Routes ad work to pluggable sources. Each AdsSource is registered under its own name, setup
 * hands a configuration to the source whose name matches the configuration's source name, and
 * showAd and hideAd pick a source by zone. One manager is kept in AppContext under the adsManager
 * key, so every getInstance caller sees the same registrations. Sources should therefore be
 * registered before setup, and set up before ads are shown.
 */
package com.dradato.core.ads;

import android.app.Activity;
import android.util.Log;

import com.dradato.core.ads.sources.AdsSource;
import com.dradato.core.appcontext.AppContext;

import java.util.HashMap;
import java.util.Map;

public class AdsManager {

    public static final String BANNER_ZONE = "banner";

    public static final String INTERSTIAL_ZONE = "interstial";

    public static String ADS_MANAGER = "adsManager";
    protected Map<String, AdsSource> adsSources = new HashMap<String, AdsSource>();


    public static AdsManager getInstance() {
        return AppContext.getInstance(ADS_MANAGER, AdsManager.class);
    }

    public void registerSource(AdsSource adsSource) {
        // Registering a second source with the same name replaces the first.
        adsSources.put(adsSource.getName(), adsSource);
    }

    public void setup(AdsConfiguration adsConfiguration) {
        AdsSource adsSource = adsSources.get(adsConfiguration.getSourceName());
        if (adsSource == null) {
            Log.w("adsManager", "Ads source " + adsConfiguration.getSourceName() + " not registered");
        } else {
            adsSource.setup(adsConfiguration);
        }
    }


    /**
     * HashMap iteration order is unspecified, so when two sources list the same zone, either one
     * may be returned. Returns null when no source lists the zone.
     */
    public AdsSource findSourceByZone(String zone) {
        for (AdsSource source : adsSources.values()) {
            if (source.availableZones().contains(zone)) {
                return source;
            }
        }
        return null;
    }


    public void showAd(String zone, Activity activity, Integer layoutId) {
        AdsSource adsSource = findSourceByZone(zone);
        if (adsSource == null) {
            Log.w("adsManager", "Ads zone " + zone + " not found ");
        } else {
            adsSource.showAd(zone, activity, layoutId);
        }
    }

    public void hideAd(String zone, Activity activity, Integer layoutId) {
        AdsSource adsSource = findSourceByZone(zone);
        if (adsSource == null) {
            Log.w("adsManager", "Ads zone " + zone + " not found ");
        } else {
            adsSource.hideAd(zone, activity, layoutId);
        }
    }
}
