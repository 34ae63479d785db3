/*
 * Frame layout that lays out as a square whose side is the width it measures to.
 */
package com.jaldavik.mobile.android.handy2handy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrame extends FrameLayout {

	public SquareFrame(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareFrame(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		// Children were already measured against the original specs, so only this frame's own
		// height becomes the width.
		setMeasuredDimension(width, width);
	}
}
