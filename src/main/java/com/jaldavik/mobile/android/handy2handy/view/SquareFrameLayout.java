/*
 * Frame layout that measures itself as a square whose side equals the measured height.
 */
package com.jaldavik.mobile.android.handy2handy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A height of 0 in the spec falls back to the last laid-out height. If that is also 0, the
        // default measure runs unchanged.
        if(height == 0) height = getHeight();
        if(height > 0)
        {
            double proportion = 1.0;
            width = (int) (proportion * height);

            // inject size
            getLayoutParams().width = width;
            // The width is also written into the layout params, and both specs become exact, so a
            // height of 300 yields 300 by 300.
            widthMeasureSpec=  MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }
        else {
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }
    }
}
