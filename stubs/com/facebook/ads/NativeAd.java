// Stand-in for Facebook Audience Network's native ad: an ad service that is not rebuilt here.
// An ad never fills, so nothing is added to the screen.
package com.facebook.ads;

import android.content.Context;

public class NativeAd {

    public NativeAd(Context context) {
    }

    public void loadAd() {
    }
}
