package videomedia.birthdayphotovideo;

import Utility.Utils;

import android.app.Application;

public class MainApplication extends Application {

    /**
     * Drops the images picked for the last video.
     */
    public static void resetState() {
        Utils.Select_Image_Uri.clear();
        Utils.Select_Image_Uri1.clear();
    }
}
