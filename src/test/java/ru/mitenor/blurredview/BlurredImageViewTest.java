/*
 * Robolectric tests for BlurredImageView with native graphics, so bitmaps hold real pixels. Each
 * test builds a 100 x 100 red and blue view, draws it twice and checks pixels or fields: blur
 * across the colour edge at the default radius and a sharp edge at radius zero; radius,
 * keepOriginal and downSampling read from XML attributes; a radius above 1 refused; and
 * blurApplied and blurredBitmap tracked across draws and radius changes.
 */
package ru.mitenor.blurredview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.security.InvalidParameterException;

import videomedia.birthdayphotovideo.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurredImageViewTest {

    /**
     * The view reads its resources and attributes through the Robolectric application.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A 100 x 100 view showing red on the left half and blue on the right. */
    private BlurredImageView redBlueView() {
        // The whole bitmap is red first; the loop then turns columns 50 to 99 blue, so the edge
        // lies between x 49 and x 50.
        Bitmap image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        new Canvas(image).drawColor(Color.RED);
        for (int x = 50; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                image.setPixel(x, y, Color.BLUE);
            }
        }
        BlurredImageView view = new BlurredImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageBitmap(image);
        // Exact specs and a layout at 100 x 100, together with FIT_XY, map the image one to one
        // onto the view.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        return view;
    }

    /** The view drawn twice: the blur runs in the first draw and shows in the next. */
    private static Bitmap drawn(BlurredImageView view) {
        // One bitmap receives both draws; the second draw paints over the first.
        Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        view.draw(new Canvas(screen));
        return screen;
    }

    @Test
    public void blursTheImageAtItsRadiusAndDrawsItPlainAtZero() {
        Bitmap blurred = drawn(redBlueView());
        // 6 pixels either side of the edge: a plain image, even scaled, is one colour there
        for (int x : new int[]{44, 56}) {
            int pixel = blurred.getPixel(x, 50);
            assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 40 && Color.blue(pixel) > 40);
        }
        // Far from the edge, the blur averages only red, so the pixel stays pure red.
        assertEquals(Color.RED, blurred.getPixel(2, 50));

        BlurredImageView plainView = redBlueView();
        // With radius 0 nothing is mixed, so the two pixels beside the edge keep their own
        // colours.
        plainView.setRadius(0);
        Bitmap plain = drawn(plainView);
        assertEquals(Color.RED, plain.getPixel(49, 50));
        assertEquals(Color.BLUE, plain.getPixel(50, 50));
    }

    @Test
    public void readsItsAttributesFromXml() {
        // The values arrive as strings and are read as floats, so "4" becomes 4f.
        BlurredImageView view = new BlurredImageView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.radius, "0.5")
                .addAttribute(R.attr.keepOriginal, "true")
                .addAttribute(R.attr.downSampling, "4")
                .build());
        assertEquals(0.5f, view.radius, 0);
        assertTrue(view.keepOriginal);
        assertEquals(4f, view.downSampling, 0);
    }

    @Test
    public void blursOncePerRadiusAndKeepsTheCaptureOnlyWhenAsked() {
        // setRadius checks its argument at once, with no draw needed.
        try {
            new BlurredImageView(context).setRadius(1.5f);
            fail("a radius above 1 is refused");
        } catch (InvalidParameterException expected) {
        }

        BlurredImageView view = redBlueView();
        drawn(view);
        // The default is to drop the blurred capture once it has been shown.
        assertTrue(view.blurApplied);
        assertNull(view.blurredBitmap);

        view.keepOriginal = true;
        // A new radius clears blurApplied, so the next draw blurs again.
        view.setRadius(0.5f);
        assertFalse(view.blurApplied);
        drawn(view);
        assertTrue(view.blurApplied);
        // With keepOriginal set, the blurred bitmap stays in the field.
        assertNotNull(view.blurredBitmap);
    }
}
