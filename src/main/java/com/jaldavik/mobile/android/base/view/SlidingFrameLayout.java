package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Layout whose translation can be set as a fraction of the screen size. */
public class SlidingFrameLayout extends FrameLayout {

	/**
	 * Full screen size from the system display metrics, read once per instance and not the view's
	 * own size. Example: height 1920, so setTranslateY(0.5) moves the view 960 px.
	 */
	int height = Resources.getSystem().getDisplayMetrics().heightPixels;
	int width = Resources.getSystem().getDisplayMetrics().widthPixels;
	public SlidingFrameLayout(final Context context) {
		super(context);
	}

	public SlidingFrameLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public SlidingFrameLayout(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The getter/setter pairs below let property animators animate translation as a fraction of
	 * the screen.
	 */
	public float getTranslateY() {
		return getTranslationY() / height;
	}

	/** Translation y as fraction of height. */
	public void setTranslateY(final float value) {
		setTranslationY(value * height);
	}

	public float getTranslateX() {
		return getTranslationX() / width;
	}

	/** Translation x as fraction of width. */
	public void setTranslateX(final float value) {
		setTranslationX(value * width);
	}
}
