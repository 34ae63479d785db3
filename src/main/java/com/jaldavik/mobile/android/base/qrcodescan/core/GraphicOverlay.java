/*
 * Keeps a set of graphics under a lock and redraws them whenever one is added or removed, the set
 * is cleared, or the preview's size changes. Each draw recomputes the scale from preview pixels to
 * view pixels. The graphics then apply that scale to their own coordinates through scaleX, scaleY,
 * translateX and translateY.
 */
package com.jaldavik.mobile.android.base.qrcodescan.core;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A view over the camera preview that draws a graphic for each detected item, scaled from the
 * preview's size to the view's (and mirrored for the front camera).
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {

    private final Object lock = new Object();
    /**
     * A HashSet, so adding an equal graphic twice keeps one, and the drawing order is not fixed.
     */
    private final Set<T> graphics = new HashSet<>();
    private int previewWidth;
    private int previewHeight;
    /**
     * These stay 1.0 until a draw runs with a preview size set, so a graphic drawn before that
     * uses preview pixels unchanged.
     */
    private float widthScaleFactor = 1.0f;
    private float heightScaleFactor = 1.0f;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;

    /** One drawn item; its coordinates are in preview pixels. */
    public abstract static class Graphic {
        private final GraphicOverlay<?> overlay;

        public Graphic(GraphicOverlay<?> overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float scaleX(float horizontal) {
            return horizontal * overlay.widthScaleFactor;
        }

        public float scaleY(float vertical) {
            return vertical * overlay.heightScaleFactor;
        }

        public float translateX(float x) {
            // For the front camera x is mirrored: with a view 1080 wide and a preview 768 wide,
            // x=100 scales to 140.6 and lands at 939.4.
            return overlay.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? overlay.getWidth() - scaleX(x) : scaleX(x);
        }

        public float translateY(float y) {
            return scaleY(y);
        }

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        // postInvalidate works from any thread, so these methods can be called off the UI thread.
        postInvalidate();
    }

    public void add(T graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    public void remove(T graphic) {
        synchronized (lock) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.facing = facing;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // A zero size, as before setCameraInfo, keeps the last factors instead of dividing by
            // zero.
            if (previewWidth != 0 && previewHeight != 0) {
                widthScaleFactor = (float) getWidth() / previewWidth;
                heightScaleFactor = (float) getHeight() / previewHeight;
            }
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
