/*
 * Serves banner and interstitial ads through the Google Mobile Ads SDK using IDs read from an
 * AdsConfiguration. setup stores the configuration and resets the interstitial counter, and showAd
 * does nothing until it has run. Banners are placed once in a LinearLayout container and are later
 * resumed by showAd or paused by hideAd. Interstitials are loaded only on every Nth request, and
 * each is shown once it has loaded. Both ad kinds share createAdRequestBuilder for keywords and a
 * test device.
 */
package com.dradato.core.ads.sources;

import static com.dradato.core.ads.AdsManager.BANNER_ZONE;
import static com.dradato.core.ads.AdsManager.INTERSTIAL_ZONE;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dradato.core.ads.AdsConfiguration;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class AdMobSource implements AdsSource {

    public static final String ADMOB = "admob";
    public static final String BANNER_ID = "bannerAdId";
    public static final String INTERSTIAL_ID = "interstialAdId";
    public static final String INTERSTIAL_HIT_COUNT = "interstialHits";
    public static final String TEST_DEVICE_ID = "testDeviceId";
    public static final String KEYWORDS = "keywords";
    /**
     * A single static list shared by all instances, so every AdMob source offers both zones.
     */
    protected static final List<String> availableZones = Arrays.asList(BANNER_ZONE, INTERSTIAL_ZONE);
    protected String name = ADMOB;
    protected AdsConfiguration adsConfiguration = null;
    /**
     * Counts interstitial requests since the last interstitial was loaded or since setup.
     */
    protected Integer interstialHits = 0;


    public AdMobSource() {

    }

    /**
     * AdsManager.setup matches a configuration's source name against this name instead of admob.
     */
    public AdMobSource(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<String> availableZones() {
        return availableZones;
    }

    @Override
    public void setup(AdsConfiguration adsConfiguration) {
        this.adsConfiguration = adsConfiguration;
        // Reset so that a new hit limit is counted from zero.
        this.interstialHits = 0;
    }

    @Override
    public void showAd(String zone, final Activity activity, Integer containerId) {


        if (adsConfiguration == null) {
            Log.w("adMobSource", "Ads source not configured");
            return;
        }
        if (BANNER_ZONE.equals(zone)) {
            // optString gives an empty string for a missing key, so a missing ID and a blank ID
            // both stop here.
            String bannerId = adsConfiguration.config().optString(BANNER_ID);
            if (bannerId.isEmpty()) {
                Log.w("adMobSource", "Empty banner id for " + zone);
                return;
            }

            // Create an ad.
            AdView adView = new AdView(activity);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(bannerId);
            // The cast requires containerId to name a LinearLayout in this activity.
            LinearLayout adsLayout = (LinearLayout) activity.findViewById(containerId);

            // Only an empty container gets the new banner and a request. Otherwise the existing
            // AdView children are resumed and the freshly built adView is dropped, so repeated
            // calls keep one banner per container.
            if (adsLayout.getChildCount() == 0) {
                adsLayout.removeAllViews();
                adsLayout.addView(adView);

                AdRequest.Builder adRequestBuilder = createAdRequestBuilder();

                AdRequest adRequest = adRequestBuilder.build();
                adView.loadAd(adRequest);


            } else {
                for (int i = 0; i < adsLayout.getChildCount(); i++) {
                    View view = adsLayout.getChildAt(i);
                    if (view instanceof AdView) {
                        ((AdView) view).resume();
                    }
                }
            }


        } else if (INTERSTIAL_ZONE.equals(zone)) {

            String interstialId = adsConfiguration.config().optString(INTERSTIAL_ID);
            if (interstialId == null || interstialId.isEmpty()) {
                return;
            }

            // optInt gives 0 for a missing key, which makes every call load an ad. With a limit of
            // 3, calls one and two return, and call three resets the counter and loads.
            int hitLimit = adsConfiguration.config().optInt(INTERSTIAL_HIT_COUNT);
            this.interstialHits++;
            if (this.interstialHits < hitLimit) {
                return;
            }
            this.interstialHits = 0;
            // Any Throwable from creating or loading the interstitial is printed and swallowed, so
            // showAd never throws from this branch.
            try {
                final InterstitialAd interstitial = new InterstitialAd(activity);
                interstitial.setAdUnitId(interstialId);

                // Create ad request.
                AdRequest.Builder adRequestBuilder = createAdRequestBuilder();

                // Begin loading your interstitial.
                interstitial.loadAd(adRequestBuilder.build());
                // The interstitial is shown only after its load completes, and failures in show
                // are printed.
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        try {
                            interstitial.show();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                });
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public void hideAd(String zone, Activity activity, Integer containerId) {
        // Only banners react; hiding an interstitial does nothing. This pauses every AdView in the
        // container, mirroring the resume in showAd.
        if (BANNER_ZONE.equals(zone)) {
            LinearLayout adsLayout = (LinearLayout) activity.findViewById(containerId);
            for (int i = 0; i < adsLayout.getChildCount(); i++) {
                View view = adsLayout.getChildAt(i);
                if (view instanceof AdView) {
                    ((AdView) view).pause();
                }
            }
        }
    }

    /**
     * Reads the keywords array and the test device ID from the configuration. For example,
     * ["news", "", "sports"] adds news and sports, because empty entries are skipped.
     */
    protected AdRequest.Builder createAdRequestBuilder() {
        JSONArray keywords = adsConfiguration.config().optJSONArray(KEYWORDS);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        if (keywords != null) {
            for (int i = 0; i < keywords.length(); i++) {
                String keyword = keywords.optString(i);
                if (keyword != null && !keyword.isEmpty()) {
                    adRequestBuilder.addKeyword(keyword);
                }
            }
        }

        String testDeviceId = adsConfiguration.config().optString(TEST_DEVICE_ID);
        if (testDeviceId != null && !testDeviceId.isEmpty()) {
            adRequestBuilder.addTestDevice(testDeviceId);
        }
        return adRequestBuilder;
    }
}
