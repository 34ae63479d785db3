package com.github.clans.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Stand-in for the floating action button of the FloatingActionButton library (com.github.clans.fab,
 * not on Maven Central): a plain image button, shown as one entry of a {@link FloatingActionMenu}.
 */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
