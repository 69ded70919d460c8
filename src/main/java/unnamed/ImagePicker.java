package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

import imagepicker.ImagePickerActivity;

/**
 * Opens the picker screen and hands its answer to a listener:
 * {@code new ImagePicker.PickerBuilder(activity, listener, theme).mode(...).limit(n).show()}.
 */
public class ImagePicker {

    public enum PickerMode {
        MULTIPLE_IMAGES
    }

    public interface PickerListener {
        void onImagesPicked(ArrayList<GalleryImage> images);

        void onCancelled();
    }

    /**
     * The builder of the picker screen that is open; the screen reads it.
     */
    public static PickerBuilder current;

    public static class PickerBuilder {

        private final Activity activity;
        public final PickerListener listener;
        public final int themeResId;
        public PickerMode mode = PickerMode.MULTIPLE_IMAGES;
        public int limit = Integer.MAX_VALUE;
        public boolean crop;

        public PickerBuilder(Activity activity, PickerListener listener, int themeResId) {
            this.activity = activity;
            this.listener = listener;
            this.themeResId = themeResId;
        }

        public PickerBuilder mode(PickerMode mode) {
            this.mode = mode;
            return this;
        }

        public PickerBuilder limit(int limit) {
            this.limit = limit;
            return this;
        }

        /**
         * Kept for a single-image mode; MULTIPLE_IMAGES returns the images uncropped.
         */
        public PickerBuilder allowCrop() {
            this.crop = true;
            return this;
        }

        public void show() {
            current = this;
            activity.startActivity(new Intent(activity, ImagePickerActivity.class));
        }
    }
}
