package de.zalvenex.library.photoframework.cameraxview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the camera preview view (a CameraX view, not served by the registry): an empty
 * frame, as the stand-in camera shows no picture.
 */
public class PreviewView extends FrameLayout {

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
