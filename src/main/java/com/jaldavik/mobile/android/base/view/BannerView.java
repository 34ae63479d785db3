/*
 * Image view that takes the full offered width and derives its height from the drawable's aspect
 * ratio, ignoring the height spec.
 */
package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

public class BannerView extends ShapeableImageView {

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getDrawable() != null) {
            // Multiplies before dividing so integer math keeps precision: width 1080 with a 600 by
            // 200 drawable gives 1080*200/600 = 360; with no drawable the height stays 0.
            height = width * getDrawable().getIntrinsicHeight()
                    / getDrawable().getIntrinsicWidth();
        }
        setMeasuredDimension(width, height);
    }
}
