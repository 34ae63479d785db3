/*
 * Draws through one Matrix that is changed step by step. onScale multiplies it, and one-finger
 * moves in onTouchEvent translate it. The field scale tracks the total zoom so the limits can be
 * checked.
 */
package com.jaldavik.smob.android.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view the user zooms with two fingers (1x to 4x) and moves with one.
 */
public class TouchImageView extends ImageView {

	private static final float MAX_SCALE = 4f;

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float scale = 1f;
	private float lastX;
	private float lastY;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without the MATRIX scale type, setImageMatrix would have no visible effect.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps the step so the total stays between 1 and 4. At scale 2, a factor of 3 is
				// cut to 4/2 = 2, giving scale 4; a factor of 0.4 is raised to 1/2.
				float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
				// Reaching the lower bound resets to the identity matrix, which also drops any
				// panning.
				if (factor <= 1f / scale) {
					scale = 1f;
					matrix.reset();
				} else {
					scale *= factor;
					matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				}
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	public float getCurrentZoom() {
		return scale;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Pans only while zoomed and not pinching. lastX and lastY update either way, so the
			// next move doesn't jump.
			if (!scaleDetector.isInProgress() && scale > 1f) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				setImageMatrix(matrix);
			}
			lastX = event.getX();
			lastY = event.getY();
			break;
		default:
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}
}
