/*
 * Robolectric tests for the saved-videos screen, SaveVideoActivity. It lists MediaStore videos
 * stored under BirthdayPhotoVideo/Video, or shows an empty text when there are none. The tests
 * also cover deleting a video after a confirm dialog, playing it on a row tap, asking for the
 * write-settings grant, and closing on back. Each test first registers the MediaStore provider,
 * grants the permissions and the overlay right, and creates the video folder. The helpers then
 * insert video rows, read back the three texts of a row, and drive a row's delete dialog.
 */
package splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import videomedia.birthdayphotovideo.R;
import videomedia.birthdayphotovideo.StartApp;

@RunWith(RobolectricTestRunner.class)
public class SaveVideoActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only videos in this folder appear in the list: the first test adds one under Movies and
     * still counts two rows.
     */
    private final File videoFolder = new File(Environment.getExternalStorageDirectory(), "BirthdayPhotoVideo/Video");

    @Before
    public void device() {
        // Registers the MediaStore provider under MediaStore.AUTHORITY, so the content-resolver
        // inserts in video() reach it; this has to happen before any insert.
        StartApp.mediaStore();
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        // With the overlay right granted, a Splash started by a test does not first start the
        // overlay-settings screen.
        ShadowSettings.setCanDrawOverlays(true);
        // createNewFile in video() fails with an IOException when the parent folder is missing, so
        // the folder must exist first.
        videoFolder.mkdirs();
    }

    /** A video file, entered in the MediaStore as the media scanner would enter it. */
    private File video(File folder, String title, long durationMs, long bytes) throws Exception {
        File file = new File(folder, title + ".mp4");
        // The file stays empty, because the row's SIZE column supplies the size shown: 2000 bytes
        // shows as "2 KB" in the delete test even though the file holds nothing. The file is only
        // needed so the delete test can check that it is gone.
        file.createNewFile();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getPath());
        values.put(MediaStore.Video.Media.TITLE, title);
        // DURATION is in milliseconds, so 65000 is shown as "1:05" and 5000 as "0:05".
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        values.put(MediaStore.Video.Media.SIZE, bytes);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** The title, duration and size that row shows. */
    private static List<String> row(ListView list, int position) {
        // Builds a fresh row from the adapter with no recycled view, so the texts can be read
        // without the list being laid out.
        View row = list.getAdapter().getView(position, null, list);
        return Arrays.asList(((TextView) row.findViewById(R.id.txtTitle)).getText().toString(),
                ((TextView) row.findViewById(R.id.txtDuration)).getText().toString(),
                ((TextView) row.findViewById(R.id.txtSize)).getText().toString());
    }

    private static void delete(ListView list, int position, int button) {
        // The delete view's click listener is attached in getView, so clicking it on a detached
        // row still opens the confirm dialog.
        list.getAdapter().getView(position, null, list).findViewById(R.id.txtDelete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Runs the work posted by the dialog button, such as refreshing the list, before the
        // caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void myCreationsListsTheAppsVideosOrTheEmptyText() throws Exception {
        // No video has been inserted yet, so the empty text shows and the list is hidden.
        SaveVideoActivity none = Robolectric.setupActivity(SaveVideoActivity.class);
        assertEquals(View.VISIBLE, none.findViewById(R.id.txtNo).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.lstfavouriteVideo).getVisibility());

        // 2 * 1024 * 1024 bytes is shown as "2.0 MB" and 512 * 1024 bytes as "512 KB", as the
        // asserts below check.
        video(videoFolder, "party", 65000, 2 * 1024 * 1024);
        video(videoFolder, "cake", 5000, 512 * 1024);
        File elsewhere = new File(Environment.getExternalStorageDirectory(), "Movies");
        elsewhere.mkdirs();
        // Lies outside the app's video folder, so it must not be listed.
        video(elsewhere, "holiday", 1000, 1000);
        // no app-link fetch: the start screen is offline
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Reaches the screen the way a user would: from the start screen's creations button.
        Splash splash = Robolectric.setupActivity(Splash.class);
        splash.findViewById(R.id.img_craetion).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The permissions granted in device() let the creations button open the screen directly,
        // without a permission request first.
        assertEquals(SaveVideoActivity.class.getName(), opened.getComponent().getClassName());

        // Builds the screen from the intent Splash sent, so it starts with exactly what Splash
        // passed it.
        SaveVideoActivity screen = Robolectric.buildActivity(SaveVideoActivity.class, opened).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lstfavouriteVideo);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is party, the first video inserted; 65000 ms becomes 1:05.
        assertEquals(Arrays.asList("party", "1:05", "2.0 MB"), row(list, 0));
        assertEquals(Arrays.asList("cake", "0:05", "512 KB"), row(list, 1));
        assertEquals(View.GONE, screen.findViewById(R.id.txtNo).getVisibility());
    }

    @Test
    public void deleteAsksFirstThenDeletesTheFileAndRowUntilTheEmptyTextShows() throws Exception {
        File party = video(videoFolder, "party", 65000, 2000);
        File cake = video(videoFolder, "cake", 5000, 2000);
        SaveVideoActivity screen = Robolectric.setupActivity(SaveVideoActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.lstfavouriteVideo);

        // Cancelling the dialog must leave both the file and the row in place.
        delete(list, 0, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(party.exists());
        assertEquals(2, list.getAdapter().getCount());

        delete(list, 0, DialogInterface.BUTTON_POSITIVE);
        assertFalse(party.exists());
        // cake moves up to row 0; its 2000 bytes, about 1.95 KB, are shown as "2 KB".
        assertEquals(Arrays.asList("cake", "0:05", "2 KB"), row(list, 0));
        assertEquals(1, list.getAdapter().getCount());

        delete(list, 0, DialogInterface.BUTTON_POSITIVE);
        assertFalse(cake.exists());
        // Deleting the last row switches back to the empty state: the text shows and the list is
        // hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtNo).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aRowTapPlaysTheVideoOrAsksForWriteSettingsAndBackCloses() throws Exception {
        File party = video(videoFolder, "party", 65000, 2000);
        SaveVideoActivity screen = Robolectric.setupActivity(SaveVideoActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.lstfavouriteVideo);

        // A tap on row 0 with the write-settings grant in place opens the video for viewing.
        list.performItemClick(null, 0, 0);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(party), play.getData());
        assertEquals("video/*", play.getType());

        // Once the write-settings app op is set to errored, the same tap must ask for that grant
        // instead of playing the video.
        shadowOf((AppOpsManager) app.getSystemService(Application.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        list.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
        // The grant is requested for a result, with request code 200.
        assertEquals(200, settings.requestCode);

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
