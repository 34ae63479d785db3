/*
 * Shows a drawable in an overlay that lives in the activity's layout and keeps a zoomed flag and a
 * callback in step with it. Both views are looked up by id on every call. rotateImage replaces the
 * held drawable with a turned copy, so a later zoomIn shows the turned image, and it hands the
 * turned bitmap to the thumbnail and the callback.
 */
package com.jaldavik.mobile.android.handy2handy.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows a thumbnail's image full size in the screen's overlay (the overlay view and the expanded
 * image view of the activity's layout), rotates it there and closes it again.
 */
public class ImageZoomer {

    /**
     * Told when the image opens, closes and after it was rotated (with the rotated bitmap).
     */
    public interface ZoomStateCallback<T> {
        void onZoomedIn();

        void onZoomedOut();

        void onImageRotated(Bitmap rotatedImage, T argument);
    }

    private final Activity activity;
    private final int overlayId;
    private final int expandedImageId;
    private final View thumbnail;
    private Drawable image;
    private boolean zoomed;
    private ZoomStateCallback<Void> zoomStateCallback;

    public ImageZoomer(Activity activity, int overlayId, Drawable image, View thumbnail, int expandedImageId) {
        this.activity = activity;
        this.overlayId = overlayId;
        this.image = image;
        this.thumbnail = thumbnail;
        this.expandedImageId = expandedImageId;
    }

    public void setZoomStateCallback(ZoomStateCallback<Void> zoomStateCallback) {
        this.zoomStateCallback = zoomStateCallback;
    }

    public boolean isZoomed() {
        return zoomed;
    }

    public void zoomIn() {
        final View overlay = activity.findViewById(overlayId);
        final ImageView expanded = activity.findViewById(expandedImageId);
        // Without both views nothing is shown, zoomed stays as it was and the callback is not
        // told.
        if (overlay == null || expanded == null) {
            return;
        }
        expanded.setImageDrawable(image);
        overlay.setVisibility(View.VISIBLE);
        expanded.setVisibility(View.VISIBLE);
        zoomed = true;
        if (zoomStateCallback != null) {
            zoomStateCallback.onZoomedIn();
        }
    }

    public void zoomOut() {
        final View overlay = activity.findViewById(overlayId);
        final View expanded = activity.findViewById(expandedImageId);
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
        if (expanded != null) {
            expanded.setVisibility(View.GONE);
        }
        // Unlike zoomIn, this clears the flag and tells the callback even when one or both views
        // are missing.
        zoomed = false;
        if (zoomStateCallback != null) {
            zoomStateCallback.onZoomedOut();
        }
    }

    /**
     * Turns the shown image by 90 degrees clockwise; the thumbnail shows it turned too.
     */
    public void rotateImage() {
        // Only a bitmap-backed drawable can be turned; any other drawable leaves everything
        // unchanged and no callback fires.
        if (!(image instanceof BitmapDrawable) || ((BitmapDrawable) image).getBitmap() == null) {
            return;
        }
        final Bitmap rotated = Utils.rotateBitmap(((BitmapDrawable) image).getBitmap(), 90);
        // Each call turns the current image again, so four calls bring it back to the orientation
        // it started with.
        image = new BitmapDrawable(activity.getResources(), rotated);
        final ImageView expanded = activity.findViewById(expandedImageId);
        if (expanded != null) {
            expanded.setImageDrawable(image);
        }
        if (thumbnail instanceof ImageView) {
            ((ImageView) thumbnail).setImageBitmap(rotated);
        }
        if (zoomStateCallback != null) {
            // The callback's type argument is Void here, so null is the only value to pass.
            zoomStateCallback.onImageRotated(rotated, null);
        }
    }
}
