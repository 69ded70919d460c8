package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ViewBitmapCapture {

    /**
     * A new bitmap of the view as it draws at width x height, scaled down by scale.
     */
    public static Bitmap capture(View view, int width, int height, int scale) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width / scale), Math.max(1, height / scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / scale, 1f / scale);
        view.draw(canvas);
        return bitmap;
    }
}
