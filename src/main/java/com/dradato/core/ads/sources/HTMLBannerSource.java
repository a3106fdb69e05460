/*
 * An AdsSource with every method empty: getName and availableZones return null, and showAd, hideAd
 * and setup do nothing, so it gives AdsManager no name or zones to match on.
 */
package com.dradato.core.ads.sources;

import android.app.Activity;

import com.dradato.core.ads.AdsConfiguration;

import java.util.List;

public class HTMLBannerSource implements AdsSource {
        @Override
        public String getName() {
                return null;
        }

        @Override
        public List<String> availableZones() {
                return null;
        }

        @Override
        public void showAd(String zone, Activity activity, Integer containerId) {

        }

        @Override
        public void hideAd(String zone, Activity activity, Integer containerId) {

        }

        @Override
        public void setup(AdsConfiguration adsConfiguration) {

        }
}
