package unnamed;

import android.app.Activity;

/**
 * The base of the video screens.
 */
public class BaseVideoActivity extends Activity {
}
