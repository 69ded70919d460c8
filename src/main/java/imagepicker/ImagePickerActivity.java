/*
 * Lets the user tick gallery images for the builder that ImagePicker.current holds. onStart queues
 * a GalleryRequest on the spice service, and its success replaces images and redraws the grid;
 * onStop stops the manager again. Taps go through toggle, which keeps picked in tap order and caps
 * it at builder.limit, and the adapter numbers each ticked cell by that order. Done passes a copy
 * of picked to builder.listener and Back calls onCancelled, and each then finishes the screen.
 */
package imagepicker;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import imagepicker.util.OfflineSpiceService;
import unnamed.GalleryImage;
import unnamed.ImagePicker;

import videomedia.birthdayphotovideo.R;

/**
 * The image picker's screen: the device's images in a grid, ticked in order up to the builder's
 * limit. Done hands the ticked images to the listener, Back cancels.
 */
public class ImagePickerActivity extends Activity {

    /**
     * Started in onStart and stopped in onStop, so requests only run while the screen is visible.
     */
    private final SpiceManager spiceManager = new SpiceManager(OfflineSpiceService.class);
    private ImagePicker.PickerBuilder builder;
    private final ArrayList<GalleryImage> images = new ArrayList<GalleryImage>();
    /**
     * Tap order matters: a cell's tick shows its index here plus one.
     */
    private final ArrayList<GalleryImage> picked = new ArrayList<GalleryImage>();
    private ImageAdapter adapter;

    /**
     * Reads the images from MediaStore, newest first, on the spice service.
     */
    static class GalleryRequest extends SpiceRequest<GalleryImage[]> {

        private final ContentResolver resolver;

        GalleryRequest(ContentResolver resolver) {
            super(GalleryImage[].class);
            this.resolver = resolver;
        }

        @Override
        public GalleryImage[] loadDataFromNetwork() {
            // Only the DATA column, the file path, is read, and the DESC sort puts the latest
            // added first.
            Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            ArrayList<GalleryImage> found = new ArrayList<GalleryImage>();
            while (cursor.moveToNext()) {
                found.add(new GalleryImage(Uri.fromFile(new File(cursor.getString(0)))));
            }
            cursor.close();
            return found.toArray(new GalleryImage[found.size()]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ImagePicker.PickerBuilder.show must have set current before this screen starts. The
        // theme is set before super.onCreate and setContentView so that the inflated views use it.
        builder = ImagePicker.current;
        setTheme(builder.themeResId);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);

        GridView grid = (GridView) findViewById(R.id.gridImages);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(images.get(position));
            }
        });

        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A copy, so later changes to picked do not reach the listener's list.
                builder.listener.onImagesPicked(new ArrayList<GalleryImage>(picked));
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        spiceManager.start(this);
        // Runs on each onStart, so the grid reloads every time the screen comes back to the front.
        spiceManager.execute(new GalleryRequest(getContentResolver()), new RequestListener<GalleryImage[]>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                Toast.makeText(ImagePickerActivity.this, R.string.picker_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(GalleryImage[] result) {
                // Clearing first makes the new result replace the old list rather than adding to
                // it.
                images.clear();
                images.addAll(Arrays.asList(result));
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onStop() {
        spiceManager.shouldStop();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        builder.listener.onCancelled();
        finish();
    }

    /**
     * Ticks an image, or unticks it when it is ticked; a tick past the limit is refused.
     */
    void toggle(GalleryImage image) {
        // GalleryImage has no equals, so remove and indexOf match only the very object taken from
        // images. A true here means the image was ticked and is now unticked; a tap on a ticked
        // image therefore always unticks, even at the limit.
        if (!picked.remove(image)) {
            // With limit 3 and three ticks, a fourth image gets the toast and picked stays at
            // three.
            if (picked.size() >= builder.limit) {
                Toast.makeText(this, getString(R.string.picker_limit, builder.limit), Toast.LENGTH_SHORT).show();
                return;
            }
            picked.add(image);
        }
        adapter.notifyDataSetChanged();
    }

    class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when there is no recycled cell to reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(ImagePickerActivity.this).inflate(R.layout.image_picker_item, parent, false);
            }
            GalleryImage image = images.get(position);
            Picasso.with(ImagePickerActivity.this).load(image.uri.toString())
                    .into((ImageView) convertView.findViewById(R.id.imgPicked));
            TextView tick = (TextView) convertView.findViewById(R.id.txtTick);
            // Minus one when unticked, which hides the tick; the second image tapped has index 1
            // and shows "2".
            int order = picked.indexOf(image);
            tick.setVisibility(order < 0 ? View.GONE : View.VISIBLE);
            tick.setText(String.valueOf(order + 1));
            return convertView;
        }
    }
}
