/*
 * Seek bar whose touch input can be switched off: while the flag is false, onTouchEvent returns
 * false without passing the event on, so dragging does nothing.
 */
package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class ExtendedSeekBar extends AppCompatSeekBar {
    /**
     * Defaults to true, so the bar behaves normally until setScrollable(false) is called.
     */
    private boolean mScrollable = true;

    public ExtendedSeekBar(Context context) {
        super(context);
    }

    public ExtendedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (mScrollable) ? super.onTouchEvent(event) : false;
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }
}
