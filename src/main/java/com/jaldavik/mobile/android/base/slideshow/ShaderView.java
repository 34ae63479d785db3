/*
 * Frame layout that dithers its background drawable once attached to a window and never consumes
 * touch events.
 */
package com.jaldavik.mobile.android.base.slideshow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ShaderView extends FrameLayout {

    public ShaderView(Context context) {
        super(context);
    }

    public ShaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Prevent gradient banding
        if (getBackground() != null) {
            getBackground().setDither(true);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves touches unconsumed, so they are passed back up to the parent.
        return false;
    }
}
