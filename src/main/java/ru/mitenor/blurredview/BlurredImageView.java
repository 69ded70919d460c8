/*
 * An image view that blurs its own rendered content once per radius change. On the first draw
 * after the radius is set, it captures the view into a bitmap, blurs that snapshot, and shows the
 * result as its image. The radius is a fraction from 0 to 1 that is scaled to a whole-pixel blur
 * radius. The blurApplied flag stops later draws from blurring again until setRadius clears it. In
 * the layout editor, the radius is forced to zero so nothing is captured.
 */
package ru.mitenor.blurredview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.security.InvalidParameterException;

import unnamed.BitmapBlurrer;
import unnamed.ViewBitmapCapture;

import videomedia.birthdayphotovideo.R;

public class BlurredImageView extends ImageView {

    /**
     * This is set before setImageBitmap, so the redraw that call causes returns early instead of
     * capturing the already-blurred image.
     */
    public boolean blurApplied = false;
    /**
     * Despite the name, this holds the captured, unblurred snapshot; it survives between blurs
     * only when keepOriginal is true.
     */
    public Bitmap blurredBitmap;

    /**
     * This fraction is multiplied by 25 in onDraw; for example, 0.3 becomes 7.5 and is truncated
     * to 7.
     */
    public float radius = 0.3f;
    public float downSampling = 3.0f;
    public boolean keepOriginal = false;

    public BlurredImageView(Context context) {
        super(context);
        handleEditMode();
    }

    public BlurredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In edit mode the styled attributes are not read, and the zero radius set by
        // handleEditMode keeps the preview unblurred.
        if( handleEditMode() )
            return;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BlurredImageView);

        setRadius(a.getFloat(R.styleable.BlurredImageView_radius, radius));
        keepOriginal = a.getBoolean(R.styleable.BlurredImageView_keepOriginal, keepOriginal);
        downSampling = a.getFloat(R.styleable.BlurredImageView_downSampling, downSampling);
        a.recycle();
    }

    boolean handleEditMode() {
        if (isInEditMode())
            setRadius(0f);

        return isInEditMode();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // A radius of 0 means no blur; values outside 0 to 1 can only come from writing the public
        // field directly, because setRadius rejects them.
        if( blurApplied || radius <= 0 || radius > 1 )
            return;

        int width   = getMeasuredWidth();
        int height  = getMeasuredHeight();

        // This local shadows the field; small fractions such as 0.03 give 0.75, which truncates to
        // 0 and skips the blur below.
        int radius  = (int) (this.radius * 25);

        if( radius == 0 )
            return;

        blurApplied = true;

        if( blurredBitmap == null )
            blurredBitmap = ViewBitmapCapture.capture(this, width, height, 2);

        Bitmap blurredBitmap = BitmapBlurrer.blur(getContext(), this.blurredBitmap, radius);

        setImageBitmap(blurredBitmap);

        // Without keepOriginal the snapshot is freed, so the next radius change captures a new
        // one.
        if( ! keepOriginal ) {
            this.blurredBitmap.recycle();
            this.blurredBitmap = null;
        }
    }

    public void setRadius(float radius) {

        // Zero is accepted and turns blurring off; anything outside 0 to 1 throws.
        if( radius < 0 || radius > 1 )
            throw new InvalidParameterException();

        this.radius     = radius;
        // Clearing the flag and invalidating makes the next draw blur again with the new radius.
        this.blurApplied= false;

        invalidate();

    }

}
