package com.jaldavik.mobile.android.base.view.expandingLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The part of a row that shows while the row is expanded. Once laid out it tells its listener the
 * height it took; given a known height ({@link #setExpandedHeight}) it keeps that height.
 */
public class ExpandingLayout extends RelativeLayout {

	private OnSizeChangedListener sizeChangedListener;
	private int expandedHeight = -1;

	public ExpandingLayout(Context context) {
		super(context);
	}

	public ExpandingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (expandedHeight > 0) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(expandedHeight, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (sizeChangedListener != null && h > 0) {
			sizeChangedListener.onSizeChanged(h);
		}
	}

	public void setExpandedHeight(int expandedHeight) {
		this.expandedHeight = expandedHeight;
	}

	public void setSizeChangedListener(OnSizeChangedListener listener) {
		sizeChangedListener = listener;
	}
}
