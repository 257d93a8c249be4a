// Stand-in for AdMob's banner view (the ads SDK is not served here).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain view that loads a banner while the device is online. */
public class AdView extends View {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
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
        // Ignores the request, and unlike AdMob throws nothing when the ad size or ad unit id is
        // unset.
        AdNetwork.load(getContext(), () -> adListener, online -> loaded = online);
    }

    /** For tests: whether the last load delivered a banner. */
    public boolean isLoadedForTesting() {
        return loaded;
    }
}
