// Stand-in for the Facebook SDK's analytics logger: no events are recorded or sent.
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {

    public static void activateApp(Context context) {
    }
}
