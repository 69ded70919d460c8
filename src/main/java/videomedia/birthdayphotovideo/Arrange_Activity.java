/*
 * Lays out one ImageView per URI in Utils.Select_Image_Uri1, top to bottom in the list's order,
 * each filled by Picasso.
 */
package videomedia.birthdayphotovideo;

import Utility.Utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

/**
 * Shows the picked images in the order they were picked.
 */
public class Arrange_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange);

        LinearLayout list = (LinearLayout) findViewById(R.id.arrangeImages);
        // When the list is empty, because nothing was picked or MainApplication.resetState ran,
        // the layout stays empty.
        for (Uri uri : Utils.Select_Image_Uri1) {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            list.addView(image);
            Picasso.with(this).load(uri.toString()).into(image);
        }
    }
}
