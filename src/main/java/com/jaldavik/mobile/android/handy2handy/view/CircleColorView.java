package com.jaldavik.mobile.android.handy2handy.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A simple view, that draws a circle with on colorId as background
 */
public class CircleColorView extends View {
    public CircleColorView(Context context) {
        super(context);
    }

    public CircleColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Expects a color resource id, not a color int. The intrinsic size comes from the current view
     * size, so it is 0 before layout. As a background, the oval is still stretched to the view
     * bounds.
     */
    public void setColor(int colorId) {
        ShapeDrawable oval = new ShapeDrawable(new OvalShape());
        oval.setIntrinsicHeight(getHeight());
        oval.setIntrinsicWidth(getWidth());
        oval.getPaint().setStyle(Paint.Style.FILL);
        oval.getPaint().setAntiAlias(true);
        oval.getPaint().setColor(getResources().getColor(colorId));
        setBackground(oval);
    }

    @Override
    public void setBackgroundResource(int resId) {

        // Check if the resource is a color resource
        TypedValue typedValue = new TypedValue();
        // Passing true resolves references, so an alias to a color still reports a color type.
        getResources().getValue(resId, typedValue, true);
        // Only a plain color value gets the circle. Any other resource type goes to the default
        // background handling.
        if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            // resId was a color resource, use custom circular drawing logic.
            setColor(resId);
        } else {
            // resId was no color resource, assume it's an image, use default logic.
            super.setBackgroundResource(resId);
        }
    }
}
