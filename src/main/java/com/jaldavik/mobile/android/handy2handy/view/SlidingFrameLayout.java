/*
 * Frame layout whose translation can be read and set as a fraction of the screen's pixel size. The
 * getter and setter pairs use bean-style names that property animators can look up.
 */
package com.jaldavik.mobile.android.handy2handy.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SlidingFrameLayout extends FrameLayout {

	/**
	 * Taken from the system display metrics when the view is built, so fractions refer to the
	 * whole screen and not to the view or its parent.
	 */
	int height = Resources.getSystem().getDisplayMetrics().heightPixels;
	int width = Resources.getSystem().getDisplayMetrics().widthPixels;

	public SlidingFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public SlidingFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlidingFrameLayout(Context context) {
		super(context);
	}

	public float getTranslateY() {
		return getTranslationY() / height;
	}

	public void setTranslateY(float value) {
		// With a 1920 px screen height, a value of 0.5 moves the view down 960 px.
		setTranslationY(height * value);
	}

	public float getTranslateX() {
		return getTranslationX() / width;
	}

	public void setTranslateX(float value) {
		setTranslationX(width * value);
	}

}
