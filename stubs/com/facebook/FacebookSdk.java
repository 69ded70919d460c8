// Stand-in for the Facebook SDK's entry point: the real SDK is a closed service that is not
// rebuilt here. Initialising it does nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public static void sdkInitialize(Context applicationContext) {
    }
}
