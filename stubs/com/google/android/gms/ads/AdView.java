// Stand-in for Google Mobile Ads' banner view: an ad service that is not rebuilt here. An ad never
// fills, so the view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
