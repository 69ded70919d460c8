package unnamed;

import videomedia.birthdayphotovideo.R;

/**
 * BlurredImageView's attributes, taken from the app's R.
 */
public final class BlurredViewR {

    public static final class styleable {
        public static final int[] BlurredImageView = R.styleable.BlurredImageView;
        public static final int BlurredImageView_radius = R.styleable.BlurredImageView_radius;
        public static final int BlurredImageView_keepOriginal = R.styleable.BlurredImageView_keepOriginal;
        public static final int BlurredImageView_downSampling = R.styleable.BlurredImageView_downSampling;
    }
}
