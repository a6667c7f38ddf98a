package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's full-screen ad, loaded the way AdView loads. show() opens and then
 * closes a blank ad, and the ad is not loaded again until the next loadAd.
 */
public class InterstitialAd {
    private final AdView mAd;

    public InterstitialAd(Context context) {
        mAd = new AdView(context);
    }

    public void setAdUnitId(String adUnitId) {
        mAd.setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener adListener) {
        mAd.setAdListener(adListener);
    }

    public void loadAd(AdRequest adRequest) {
        mAd.loadAd(adRequest);
    }

    public boolean isLoaded() {
        return mAd.loaded;
    }

    public void show() {
        mAd.loaded = false;
        mAd.handler.post(new Runnable() {
            @Override
            public void run() {
                if (mAd.listener != null) {
                    mAd.listener.onAdOpened();
                    mAd.listener.onAdClosed();
                }
            }
        });
    }
}
