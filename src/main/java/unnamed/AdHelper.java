/*
 * Puts a Google banner into the current screen's layout through Glob.
 */
package unnamed;

import Utility.Glob;

import android.app.Activity;
import android.widget.RelativeLayout;

import videomedia.birthdayphotovideo.R;

public class AdHelper {

    /**
     * A banner into the screen's adView container.
     */
    public static void loadAd(Activity activity) {
        // The screen must already have its content view, holding a RelativeLayout with the id
        // adView.
        Glob.loadGoogleBanner(activity, (RelativeLayout) activity.findViewById(R.id.adView));
    }
}
