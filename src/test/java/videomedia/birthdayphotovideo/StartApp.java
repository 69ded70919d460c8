package videomedia.birthdayphotovideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import Utility.Glob;
import applinks.AppLinkServer;
import imagepicker.util.OfflineSpiceService;
import mediastore.MediaStoreProvider;

/**
 * Starts the app as a device would: `mvn test -Dtest=StartApp`. It does the device's part (the
 * MediaStore, the spice service's binding, the app-link server on loopback), launches the
 * manifest's launcher activity, writes a screenshot to target/start-screen.png and prints the
 * screen's name. The tests use its device parts too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The device's MediaStore, the stand-in in stubs/. */
    public static MediaStoreProvider mediaStore() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Binds OfflineSpiceService when a SpiceManager asks for it. */
    public static void spiceService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OfflineSpiceService.class),
                Robolectric.setupService(OfflineSpiceService.class).onBind(null));
    }

    /** Runs the main looper, its clock and the app's threads until done holds; ten seconds at most. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    @Test
    public void start() throws Exception {
        mediaStore();
        spiceService();
        AppLinkServer server = new AppLinkServer(new File("stubs/applinks/www"));
        Glob.service_link = server.url("applist.json");
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            final Activity screen = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            final GridView grid = (GridView) screen.findViewById(R.id.gridView1);
            idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    for (int i = 0; i < grid.getChildCount(); i++) {
                        if (((ImageView) grid.getChildAt(i).findViewById(R.id.appicon)).getDrawable() == null) {
                            return false;
                        }
                    }
                    return grid.getChildCount() > 0;
                }
            });
            // lets the icons' fade-in finish
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View root = screen.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            File file = new File("target/start-screen.png");
            FileOutputStream out = new FileOutputStream(file);
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Screen: " + screen.getClass().getName() + " (" + screen.getTitle() + "), screenshot "
                    + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
