/*
 * Robolectric tests for the start button and the image picker. Each test enters three one-colour
 * PNGs into the MediaStore and binds the spice service. The start screen is kept offline. Tapping
 * img_start opens ImagePickerActivity with those pictures; the order of ticks decides
 * Utils.Select_Image_Uri1 and what Arrange_Activity shows. Further tests cover the picker's
 * selection limit, cancelling with back, the three permission requests and their result toasts,
 * and the overlay-grant request.
 */
package splash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static videomedia.birthdayphotovideo.StartApp.idleUntil;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import Utility.Utils;
import imagepicker.ImagePickerActivity;
import unnamed.GalleryImage;
import unnamed.ImagePicker;
import videomedia.birthdayphotovideo.Arrange_Activity;
import videomedia.birthdayphotovideo.R;
import videomedia.birthdayphotovideo.StartApp;

/**
 * The native graphics mode gives real bitmap encoding and decoding, which the pixel checks on the
 * arranged images depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartButtonTest {

    /**
     * The same three permissions, in the same order, that Splash is expected to request; the tests
     * compare them as exact arrays.
     */
    private static final String[] PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    private final Application app = RuntimeEnvironment.getApplication();
    private File red, green, blue;

    @Before
    public void device() throws Exception {
        // Registers the MediaStore provider, and makes binds to OfflineSpiceService, as a
        // SpiceManager does, return a live binder.
        StartApp.mediaStore();
        StartApp.spiceService();
        ShadowSettings.setCanDrawOverlays(true);
        // no app-link fetch: the start screen is offline
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // DATE_ADDED values 3, 2 and 1 make the grid order red, green, blue, newest first. The
        // tick positions in the tests rely on this: 0 is red and 2 is blue.
        red = image("red", Color.RED, 3);
        green = image("green", Color.GREEN, 2);
        blue = image("blue", Color.BLUE, 1);
    }

    /** A one-colour picture, entered in the MediaStore as the media scanner would enter it. */
    private File image(String name, int colour, long dateAdded) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name + ".png");
        file.getParentFile().mkdirs();
        // An 8 by 8 bitmap in one colour saved as lossless PNG, so any decoded pixel, such as (4,
        // 4), identifies the picture exactly.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** The picker screen that was started, once its grid shows the three pictures. */
    private ImagePickerActivity picker() throws Exception {
        // Takes the next started activity from the application's record, so each call uses up one
        // started intent.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), opened.getComponent().getClassName());
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, opened).setup().get();
        final GridView grid = (GridView) picker.findViewById(R.id.gridImages);
        // The picker's images load asynchronously, so this waits until all three are in the grid.
        idleUntil(() -> grid.getAdapter().getCount() == 3);
        return picker;
    }

    private static void tick(ImagePickerActivity picker, int position) {
        ((GridView) picker.findViewById(R.id.gridImages)).performItemClick(null, position, position);
    }

    /**
     * Granting before Splash is created keeps it from requesting permissions when it starts, which
     * it does when ungranted.
     */
    private Splash grantedSplash() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        return Robolectric.setupActivity(Splash.class);
    }

    @Test
    public void startPicksImagesInTickOrderAndArrangesThem() throws Exception {
        grantedSplash().findViewById(R.id.img_start).performClick();
        ImagePickerActivity picker = picker();
        // The picker runs with the AppTheme2 theme that the start button passes.
        assertEquals(R.style.AppTheme2, picker.getThemeResId());

        // Ticks blue (position 2) and then red (position 0).
        tick(picker, 2);
        tick(picker, 0);
        picker.findViewById(R.id.btnDone).performClick();
        // The picked Uris follow the order of the ticks, blue and then red, not the grid order of
        // red before blue.
        assertEquals(Arrays.asList(Uri.fromFile(blue), Uri.fromFile(red)), Utils.Select_Image_Uri1);
        assertTrue(picker.isFinishing());

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Arrange_Activity.class.getName(), opened.getComponent().getClassName());
        final LinearLayout shown = (LinearLayout) Robolectric.buildActivity(Arrange_Activity.class, opened).setup().get()
                .findViewById(R.id.arrangeImages);
        assertEquals(2, shown.getChildCount());
        // The arranged images are decoded asynchronously, so this waits until both views have a
        // drawable.
        idleUntil(() -> ((ImageView) shown.getChildAt(0)).getDrawable() != null
                && ((ImageView) shown.getChildAt(1)).getDrawable() != null);
        // Pixel (4, 4) lies in the middle of the 8 by 8 image, so its colour shows which picture
        // sits in each slot.
        assertEquals(Color.BLUE, ((BitmapDrawable) ((ImageView) shown.getChildAt(0)).getDrawable()).getBitmap().getPixel(4, 4));
        assertEquals(Color.RED, ((BitmapDrawable) ((ImageView) shown.getChildAt(1)).getDrawable()).getBitmap().getPixel(4, 4));
    }

    @Test
    public void aTickPastTheLimitIsRefusedAndBackCancels() throws Exception {
        Splash splash = grantedSplash();
        final ArrayList<GalleryImage> picked = new ArrayList<GalleryImage>();
        final boolean[] cancelled = {false};
        // Uses the builder directly with a limit of 1, and records whatever the listener receives.
        new ImagePicker.PickerBuilder(splash, new ImagePicker.PickerListener() {
            @Override
            public void onImagesPicked(ArrayList<GalleryImage> images) {
                picked.addAll(images);
            }

            @Override
            public void onCancelled() {
                cancelled[0] = true;
            }
        }, R.style.AppTheme2).mode(ImagePicker.PickerMode.MULTIPLE_IMAGES).limit(1).show();
        ImagePickerActivity picker = picker();
        tick(picker, 0);
        tick(picker, 1);
        // The second tick goes over the limit of 1, is refused and shows a toast; Done then
        // delivers only red.
        assertEquals("You can select up to 1 images", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.btnDone).performClick();
        assertEquals(1, picked.size());
        assertEquals(Uri.fromFile(red), picked.get(0).uri);

        splash.findViewById(R.id.img_start).performClick();
        picker = picker();
        tick(picker, 1);
        // Back after a tick closes the picker, leaves Select_Image_Uri1 empty and does not start
        // Arrange_Activity.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertTrue(Utils.Select_Image_Uri1.isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutPermissionsStartAndMyCreationsAskForThem() {
        Splash splash = Robolectric.setupActivity(Splash.class);
        // An ungranted Splash requests the three permissions as soon as it is created.
        assertArrayEquals(PERMISSIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);

        splash = grantedSplash();
        // Permissions are denied after creation, so each button's click has to request them again
        // with code 1.
        shadowOf(app).denyPermissions(PERMISSIONS);
        for (int button : new int[]{R.id.img_start, R.id.img_craetion}) {
            splash.findViewById(button).performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
            assertEquals(1, request.requestCode);
            assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        }
        // Drains every started intent and checks that each one is a permission request, so neither
        // button opened its screen.
        for (Intent opened; (opened = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, opened.getAction());
        }

        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED: all three granted gives "Permission
        // Granted", and one denial gives "Permission Denied".
        splash.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0, 0});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        splash.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, -1, 0});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStartScreenAsksForTheOverlayGrantWhenItIsMissing() {
        Splash splash = grantedSplash();
        // With the overlay right granted, nothing is started for a result.
        assertNull(shadowOf(splash).getNextStartedActivityForResult());

        ShadowSettings.setCanDrawOverlays(false);
        splash = Robolectric.setupActivity(Splash.class);
        ShadowActivity.IntentForResult asked = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", asked.intent.getAction());
        assertEquals("package:videomedia.birthdayphotovideo", asked.intent.getDataString());
        // Without it, Splash starts the overlay-settings screen for its own package with request
        // code 500.
        assertEquals(500, asked.requestCode);
    }
}
