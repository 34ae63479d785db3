package com.jaldavik.smob.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * A scroll view that takes a gesture only when it moves more up or down than sideways, so
 * horizontal swipes reach the views inside it.
 */
public class BetterScrollView extends ScrollView {

	private final int touchSlop;
	private float downX;
	private float downY;

	public BetterScrollView(Context context) {
		this(context, null);
	}

	public BetterScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dx = Math.abs(event.getX() - downX);
			float dy = Math.abs(event.getY() - downY);
			if (dx > touchSlop && dx > dy) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(event);
	}
}
