/* Stand-in for Google Mobile Ads (not served by the registry): ads never fill. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** No ad is ever served: the listener hears that the load failed. */
    public void loadAd(AdRequest request) {
        if (listener != null) listener.onAdFailedToLoad(new LoadAdError("no fill"));
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
