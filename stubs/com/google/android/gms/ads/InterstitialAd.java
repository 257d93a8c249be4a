// Stand-in for AdMob's interstitial ad (the ads SDK is not served here).
package com.google.android.gms.ads;

import android.content.Context;

/** Loads while the device is online; a shown ad opens, then closes, and must be loaded again. */
public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Unlike AdMob, an unset ad unit id does not throw.
        AdNetwork.load(context, () -> adListener, online -> loaded = online);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Opens and closes at once; nothing is shown.
        AdNetwork.post(() -> {
            if (adListener != null) {
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }
}
