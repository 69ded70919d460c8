// Stand-in for Google Mobile Ads' interstitial: an ad service that is not rebuilt here. An ad never
// fills: isLoaded() stays false and show() displays nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String adUnitId) {
    }

    public void loadAd() {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
