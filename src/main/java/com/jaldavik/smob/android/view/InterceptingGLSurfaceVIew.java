package com.jaldavik.smob.android.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.ViewParent;

/**
 * The charting screen's OpenGL surface: it keeps its gestures (swipes and pinches over the chart)
 * from the views around it, which would otherwise take them for scrolling.
 */
public class InterceptingGLSurfaceVIew extends GLSurfaceView {

    public InterceptingGLSurfaceVIew(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
