/*
 * Displays bitmaps cropped to a circle. Each non-null bitmap given to setImageBitmap,
 * setContactImage or setContactImageFadeIn goes through createCircleImage, which paints a black
 * disc and uses it as a DST_IN mask over the source. Both paints are built once in the constructor
 * and reused for every conversion. The fade-in path shows the result as a transition from a
 * transparent layer.
 */
package com.jaldavik.mobile.android.handy2handy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.handy2handy.R;

/**
 * A simple ImageView extension that display the image as circle
 */
public class CircleImageView extends AppCompatImageView {
    /**
     * Duration in milliseconds passed to startTransition.
     */
    private static final int FADE_IN_TIME = 200;

    Paint maskPaint;
    Paint black;

    public Bitmap createCircleImage(Bitmap original) {
        // Uses the shorter side as the square size, so a 300x200 bitmap gives a 200x200 circle cut
        // from its top-left region.
        return createCircleImage(original, Math.min(original.getWidth(), original.getHeight()));
    }

    public Bitmap createCircleImage(Bitmap original, int targetSize) {
        // Mask bitmap, where only the disc drawn onto it is opaque.
        final Bitmap targetBitmap = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_8888);
        // drawing the oval
        final Canvas canvas = new Canvas(targetBitmap);
        // The radius uses integer division, so a size of 201 gives a radius of 100 around a centre
        // of 100.5.
        canvas.drawCircle(targetSize / 2f, targetSize / 2f, targetSize / 2, black);
        Bitmap resultBitmap = Bitmap.createBitmap(targetSize, targetSize, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(resultBitmap);

        // The source is drawn first, then the mask is drawn with DST_IN, which keeps source pixels
        // only under the opaque disc and leaves the corners transparent.
        mCanvas.drawBitmap(original, 0f, 0f, null);
        mCanvas.drawBitmap(targetBitmap, 0f, 0f, maskPaint);
        // The mask is no longer needed once it has been composited into the result.
        targetBitmap.recycle();

        return resultBitmap;
    }


    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Both paints must exist before createCircleImage runs, because it reads them on every
        // call.
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        black = new Paint(Paint.ANTI_ALIAS_FLAG);
        black.setColor(ContextCompat.getColor(SFApplication.getContext(), R.color.black));
        black.setStyle(Paint.Style.FILL);

    }

    @Override
    public void setImageBitmap(@Nullable Bitmap bm) {
        // Null skips the conversion, because createCircleImage reads the bitmap's width and
        // height.
        if (bm == null) {
            super.setImageBitmap(bm);
            return;
        }
        setContactImage(bm);
    }

    public void setContactImage(Bitmap bm) {
        super.setImageBitmap(createCircleImage(bm));
    }

    public void setContactImageFadeIn(Bitmap bm) {
        final Bitmap circle = createCircleImage(bm);
        // The Drawable to pull the photo
        ColorDrawable noPhotoDrawable = new ColorDrawable(ContextCompat.getColor(getContext(), android.R.color.transparent));
        // The transparent first layer makes the circle fade in from nothing over FADE_IN_TIME.
        Drawable[] photoDrawables = new Drawable[]{noPhotoDrawable, new BitmapDrawable(circle)};
        TransitionDrawable transitionDrawable = new TransitionDrawable(photoDrawables);
        super.setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(FADE_IN_TIME);
    }

}
