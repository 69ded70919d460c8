package unnamed;

import android.net.Uri;

/**
 * An image of the device's gallery, as the picker returns it.
 */
public class GalleryImage {

    public Uri uri;

    public GalleryImage(Uri uri) {
        this.uri = uri;
    }
}
