/*
 * Robolectric tests for the start screen, Splash. Splash fetches an app-link list from a local
 * AppLinkServer at Glob.service_link. The first six entries go into the static appList and fill
 * the grid; the rest go into moreAppList. Both lists are saved to preferences, and the screen
 * falls back to the saved list when offline. The tests also cover the reload about four seconds
 * after a connectivity broadcast, grid taps, the rate button and back. Because appList and
 * moreAppList are static and live across tests, they are cleared before each test, and any server
 * started by serve is stopped after it.
 */
package splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static videomedia.birthdayphotovideo.StartApp.idleUntil;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import Utility.Glob;
import applinks.AppLinkServer;
import unnamed.AppItem;
import videomedia.birthdayphotovideo.R;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Holds the applist.json file that the server hands out.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private AppLinkServer server;
    /**
     * Kept so a test can destroy the activity and then check that its connectivity receiver is
     * gone.
     */
    private ActivityController<Splash> controller;

    @Before
    public void grantedDevice() {
        // Both lists are static fields of Splash and would otherwise carry entries over from an
        // earlier test.
        Splash.appList.clear();
        Splash.moreAppList.clear();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Serves a list of count entries, entry i linking to "market://details?id=app" + i; entry lacking has no ad_icon. */
    private void serve(int count, int lacking) throws Exception {
        // The served document has the shape {"data": [entries]}, each entry holding ad_link,
        // acc_link, btn_install and usually ad_icon.
        JSONArray data = new JSONArray();
        for (int i = 0; i < count; i++) {
            JSONObject entry = new JSONObject().put("ad_link", "market://details?id=app" + i)
                    .put("acc_link", "market://search?q=pub:x").put("btn_install", "{host}/install.png");
            // Passing -1 for lacking gives every entry an ad_icon; serve(5, 3) leaves it off entry
            // 3 only.
            data.put(i == lacking ? entry : entry.put("ad_icon", "{host}/icon.png"));
        }
        FileWriter out = new FileWriter(new File(folder.getRoot(), "applist.json"));
        out.write(new JSONObject().put("data", data).toString());
        out.close();
        // Serves the temporary folder and points the app's fetch at applist.json through
        // Glob.service_link.
        server = new AppLinkServer(folder.getRoot());
        Glob.service_link = server.url("applist.json");
    }

    private static List<String> links(List<AppItem> items) {
        List<String> links = new ArrayList<String>();
        for (AppItem item : items) {
            links.add(item.getApp_Link());
        }
        return links;
    }

    /**
     * Expected links, upper bound exclusive: links(0, 6) gives app0 to app5.
     */
    private static List<String> links(int from, int to) {
        List<String> links = new ArrayList<String>();
        for (int i = from; i < to; i++) {
            links.add("market://details?id=app" + i);
        }
        return links;
    }

    /** Starts Splash and waits until its grid has an adapter. */
    private Splash started() throws Exception {
        // setup runs the activity through create, start and resume, but the grid's adapter is set
        // only after the list load finishes.
        controller = Robolectric.buildActivity(Splash.class).setup();
        final Splash splash = controller.get();
        // Polls with idleUntil, which advances the main looper in 20 ms steps for at most ten
        // seconds.
        idleUntil(() -> ((GridView) splash.findViewById(R.id.gridView1)).getAdapter() != null);
        return splash;
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // Online means an active, connected Wi-Fi network; offline means no active network at all.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void onlineStartFillsTheGridWithSixAndSavesBothListsAndClearsTheImagesFolder() throws Exception {
        // A leftover file in the hidden .Images folder; an online start must remove the whole
        // folder.
        File images = new File(Environment.getExternalStorageDirectory(), "BirthdayPhotoVideo/.Images/old.png");
        images.getParentFile().mkdirs();
        images.createNewFile();
        serve(8, -1);

        Splash splash = started();

        // Of the eight entries, app0 to app5 fill appList and the grid, and app6 and app7 go to
        // moreAppList.
        assertEquals(links(0, 6), links(Splash.appList));
        assertEquals(links(6, 8), links(Splash.moreAppList));
        assertEquals(6, ((GridView) splash.findViewById(R.id.gridView1)).getAdapter().getCount());
        // Reads both lists back from preferences, which shows they were saved in the same split.
        assertEquals(links(0, 6), links(Splash.loadSavedAppList(app, Splash.appListPrefKey)));
        assertEquals(links(6, 8), links(Splash.loadSavedAppList(app, Splash.moreAppListPrefKey)));
        assertFalse(images.getParentFile().exists());
    }

    @Test
    public void anEntryMissingAKeyEndsTheListAndAFailedFetchLeavesItEmpty() throws Exception {
        // Entry 3 lacks ad_icon, so parsing stops there: app0 to app2 are kept, and the complete
        // entry 4 is dropped as well.
        serve(5, 3);
        started();
        assertEquals(links(0, 3), links(Splash.appList));
        assertEquals(links(0, 3), links(Splash.loadSavedAppList(app, Splash.appListPrefKey)));

        // With the server stopped the fetch fails; the online start then shows an empty grid
        // rather than the app0 to app2 list saved just before.
        server.stop();
        Splash.appList.clear();
        Splash splash = started();
        assertEquals(0, ((GridView) splash.findViewById(R.id.gridView1)).getAdapter().getCount());
    }

    @Test
    public void offlineStartShowsTheSavedListAndLoadsFourSecondsAfterTheNetworkReturns() throws Exception {
        // Two blank AppItems are saved as Gson JSON under appListPrefKey, the key loadSavedAppList
        // reads.
        ArrayList<AppItem> saved = new ArrayList<AppItem>();
        for (int i = 0; i < 2; i++) {
            saved.add(new AppItem());
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(Splash.appListPrefKey, new Gson().toJson(saved)).commit();
        serve(7, -1);
        setOnline(false);

        Splash splash = started();
        // Offline, the grid shows the two saved items, while appList stays empty because nothing
        // was fetched.
        assertEquals(2, ((GridView) splash.findViewById(R.id.gridView1)).getAdapter().getCount());
        assertTrue(Splash.appList.isEmpty());

        setOnline(true);
        // The connectivity broadcast reaches the receiver Splash registered and schedules a
        // reload.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // After 3900 ms nothing has loaded; after another 200 ms (4100 ms in all) the load has
        // started. The delay therefore lies between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertTrue(Splash.appList.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        idleUntil(() -> Splash.appList.size() == 6);
        assertEquals(links(0, 6), links(Splash.appList));
        // Seven entries were served: six go to appList and one, app6, to moreAppList.
        assertEquals(links(6, 7), links(Splash.moreAppList));

        controller.destroy();
        // Destroying the activity must unregister its connectivity receiver.
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
    }

    @Test
    public void gridTapAndRateOpenTheirLinksOnlineAndToastOffline() throws Exception {
        serve(3, -1);
        Splash splash = started();
        GridView grid = (GridView) splash.findViewById(R.id.gridView1);

        // Tapping grid position 1 opens app1's link with ACTION_VIEW.
        grid.performItemClick(null, 1, 1);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=app1", opened.getDataString());
        splash.findViewById(R.id.img_rate).performClick();
        // Rate opens the store page of the app's own package.
        assertEquals("market://details?id=videomedia.birthdayphotovideo", shadowOf(app).getNextStartedActivity().getDataString());

        setOnline(false);
        grid.performItemClick(null, 1, 1);
        assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
        // Resets the toast record so that the next assertion sees the rate button's own toast, not
        // the grid tap's.
        ShadowToast.reset();
        splash.findViewById(R.id.img_rate).performClick();
        assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
        // While offline, neither the tap nor rate started an activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backOpensTheExitScreenOnlineAndAnExitDialogOffline() throws Exception {
        serve(1, -1);
        Splash splash = started();
        splash.onBackPressed();
        // Online, back opens Exit_Activity.
        assertEquals(Exit_Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        setOnline(false);
        splash.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("Yes", "No"), Arrays.asList(
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString(),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString()));
        // Offline, back shows a Yes/No dialog, and the screen keeps running until Yes is pressed.
        assertFalse(splash.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the Yes button so the finish has taken effect before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
