/*
 * Robolectric tests of the exit screen. The list comes from Splash.moreAppList when that holds
 * entries, and otherwise from the Gson list saved in the default preferences. A tap on a grid
 * entry opens its link with ACTION_VIEW when online and shows a toast when offline. Back is
 * ignored, yes finishes the screen, and no starts Splash with CLEAR_TOP and finishes.
 */
package splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import unnamed.AppItem;
import videomedia.birthdayphotovideo.R;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * moreAppList is static and outlives each test, so it is emptied first to make the saved list
     * the source.
     */
    @Before
    public void noLists() {
        Splash.moreAppList.clear();
    }

    private static ArrayList<AppItem> apps(int count) {
        ArrayList<AppItem> apps = new ArrayList<AppItem>();
        for (int i = 0; i < count; i++) {
            AppItem app = new AppItem();
            // A link per index lets a tap at position i be matched against "more" + i.
            app.setApp_Link("market://details?id=more" + i);
            apps.add(app);
        }
        return apps;
    }

    private void saveMoreApps(int count) {
        // commit writes at once, so the screen that starts next reads the list.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(Splash.moreAppListPrefKey, new Gson().toJson(apps(count))).commit();
    }

    private static int shown(Exit_Activity exit) {
        return ((GridView) exit.findViewById(R.id.list_exit)).getAdapter().getCount();
    }

    @Test
    public void showsTheMoreAppsListOrElseTheSavedOne() {
        saveMoreApps(3);
        assertEquals(3, shown(Robolectric.setupActivity(Exit_Activity.class)));

        Splash.moreAppList.addAll(apps(2));
        // Two in memory beat the three saved.
        assertEquals(2, shown(Robolectric.setupActivity(Exit_Activity.class)));
    }

    @Test
    public void aTapOpensTheEntrysLinkOnlineAndToastsOffline() {
        saveMoreApps(3);
        GridView grid = (GridView) Robolectric.setupActivity(Exit_Activity.class).findViewById(R.id.list_exit);
        // Position 1 of the saved list opens the link more1.
        grid.performItemClick(null, 1, 1);
        assertEquals("market://details?id=more1", shadowOf(app).getNextStartedActivity().getDataString());

        // Four entries in memory now replace the three saved.
        Splash.moreAppList.addAll(apps(4));
        grid = (GridView) Robolectric.setupActivity(Exit_Activity.class).findViewById(R.id.list_exit);
        grid.performItemClick(null, 2, 2);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Splash.moreAppList.get(2).getApp_Link(), opened.getDataString());

        // With no active network the screen's online check fails, so the same tap gives a toast
        // and no activity starts.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        grid.performItemClick(null, 2, 2);
        assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void yesClosesTheTaskNoReturnsToTheStartScreenAndBackDoesNothing() {
        Exit_Activity exit = Robolectric.setupActivity(Exit_Activity.class);
        // Back does not finish the screen; only the buttons close it.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.btnyes).performClick();
        assertTrue(exit.isFinishing());

        exit = Robolectric.setupActivity(Exit_Activity.class);
        exit.findViewById(R.id.btnno).performClick();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(Splash.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP brings back the Splash already in the task instead of stacking a new one.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(exit.isFinishing());
    }
}
