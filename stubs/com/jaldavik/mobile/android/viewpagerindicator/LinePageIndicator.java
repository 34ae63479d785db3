package com.jaldavik.mobile.android.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the page indicator of the view-pager-indicator library the app carried under its
 * own package (not in the tree, not on Maven Central): a plain view. Nothing in the tree binds it
 * to a pager, so it shows no page lines.
 */
public class LinePageIndicator extends View {

    public LinePageIndicator(Context context) {
        super(context);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
