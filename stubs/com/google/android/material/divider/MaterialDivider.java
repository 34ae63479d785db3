package com.google.android.material.divider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Material's divider view, which came with Material 1.5.0 (the build has 1.4.0): a
 * plain view that the invoice screens' layouts place as a divider line.
 */
public class MaterialDivider extends View {

    public MaterialDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
