/*
 * Wraps a view so that page scrolling shifts it sideways and fades it, depending on the amplitude
 * and fade flag given at construction.
 */
package com.jaldavik.mobile.android.base.slideshow;

import android.view.View;
import android.view.ViewGroup;

public class BaseSlideLayer<T extends View> implements SlideLayer<T> {

    public final T  view;
    public final boolean alphaFade;
    public final double dpAmplitude;

    public BaseSlideLayer(T view, boolean alphaFade, double pxAmplitude) {
        super();
        this.view = view;
        this.alphaFade = alphaFade;
        this.dpAmplitude = pxAmplitude;
    }

    @Override
    public T getView() {
        return view;
    }

    @Override
    public void onPagePositionChange(float position) {
        // Zero amplitude skips all layout work. Otherwise the layout params must be
        // MarginLayoutParams or the cast throws, and the left margin becomes -position times
        // amplitude; for example, 0.5 and 100 give -50.
        if (dpAmplitude != 0) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            lp.setMargins( (int) (-position * dpAmplitude), lp.topMargin, lp.rightMargin, lp.bottomMargin);

            view.setLayoutParams(lp);
        }
        if (alphaFade) {
            float p = Math.abs(position);
            float a = 1 - p;
            // The fourth power makes the fade steep: position 0.5 gives alpha 0.0625, while 0
            // keeps full opacity.
            a = (float) Math.pow(a, 4);
            view.setAlpha(a);
        }
    }

}
