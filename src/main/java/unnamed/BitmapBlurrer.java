package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs bitmaps in plain Java: a box blur along the rows, then along the columns.
 */
public class BitmapBlurrer {

    /**
     * A new bitmap, the source blurred with the given radius in pixels (1 to 25). The source is
     * left as it is.
     */
    public static Bitmap blur(Context context, Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        int[] rows = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        boxBlur(pixels, rows, width, height, radius, 1, width);
        boxBlur(rows, pixels, height, width, radius, width, 1);
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Sets each pixel to the mean of the 2 * radius + 1 pixels around it on its line, channel by
     * channel; the line's end pixels stand in for those past its ends. A line has length pixels,
     * step apart in the arrays, and lines start stride apart.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int stride) {
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * stride;
            int[] sums = new int[4];
            for (int i = -radius; i <= radius; i++) {
                add(sums, in[start + clamp(i, length) * step], 1);
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (sums[0] / window) << 24 | (sums[1] / window) << 16 | (sums[2] / window) << 8 | sums[3] / window;
                add(sums, in[start + clamp(i - radius, length) * step], -1);
                add(sums, in[start + clamp(i + radius + 1, length) * step], 1);
            }
        }
    }

    private static void add(int[] sums, int pixel, int sign) {
        for (int channel = 0; channel < 4; channel++) {
            sums[channel] += sign * (pixel >>> (24 - 8 * channel) & 0xff);
        }
    }

    private static int clamp(int index, int length) {
        return Math.min(Math.max(index, 0), length - 1);
    }
}
