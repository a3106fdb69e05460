/*
 * Stand-in for the AdMob SDK's banner view, which no registry here serves: a plain View that takes
 * the calls AdMobSource makes and logs them under "AdMob". It fetches and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private AdSize adSize;

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    /**
     * With no ad loaded the banner takes no height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("AdMob", "banner " + adUnitId + " " + adSize + " load " + adRequest);
    }

    public void resume() {
        Log.i("AdMob", "banner " + adUnitId + " resume");
    }

    public void pause() {
        Log.i("AdMob", "banner " + adUnitId + " pause");
    }
}
