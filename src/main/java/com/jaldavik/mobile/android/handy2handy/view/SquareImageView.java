/*
 * Image view that always measures square, taking its side from the width spec alone.
 */
package com.jaldavik.mobile.android.handy2handy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The drawable's size is never consulted: EXACTLY and AT_MOST give the spec size, and
		// UNSPECIFIED gives the suggested minimum width.
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		setMeasuredDimension(width, width);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Passes the width as the height too, so subclasses get a square size.
		super.onSizeChanged(w, w, oldw, oldh);
	}

}
