// Stand-in for Facebook Audience Network's interstitial: an ad service that is not rebuilt here.
// An ad never fills, so show() displays nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
