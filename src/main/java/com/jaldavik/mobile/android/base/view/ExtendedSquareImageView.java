/*
 * Image view kept square: after the normal measure pass, its height is set to the measured width,
 * so a view measured 120 px wide ends up 120 × 120 whatever its height spec.
 */
package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ExtendedSquareImageView extends ImageView {
    public ExtendedSquareImageView(Context context) {
        super(context);
    }

    public ExtendedSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedSquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }

}
