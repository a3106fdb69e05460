/*
 * Stand-in for the AdMob SDK's interstitial, which no registry here serves: it logs its calls under
 * "AdMob". With no ad server behind it nothing ever loads, so its listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("AdMob", "interstitial " + adUnitId + " load " + adRequest);
    }

    public void setAdListener(AdListener adListener) {
    }

    public void show() {
        Log.i("AdMob", "interstitial " + adUnitId + " show");
    }
}
