/*
 * Contract a provider implements to be driven by AdsManager: getName is its registration and
 * configuration key, availableZones decides where it is picked, and setup supplies settings.
 */
package com.dradato.core.ads.sources;

import android.app.Activity;

import com.dradato.core.ads.AdsConfiguration;

import java.util.List;

// define source of ads
public interface AdsSource {

    public String getName();

    public List<String> availableZones();

    public void showAd(String zone, Activity activity, Integer containerId);

    public void hideAd(String zone, Activity activity, Integer containerId);

    public void setup(AdsConfiguration adsConfiguration);

}
