package unnamed;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Loads images into views: {@code ImageLoader.with(context).load(url).into(imageView)}, through
 * Picasso.
 */
public class ImageLoader {

    private final Picasso picasso;

    private ImageLoader(Picasso picasso) {
        this.picasso = picasso;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Picasso.with(context));
    }

    public RequestCreator load(String url) {
        return picasso.load(url);
    }
}
