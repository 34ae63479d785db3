/*
 * Contract for a slide layer: it exposes its view and reacts to page position changes.
 */
package com.jaldavik.mobile.android.base.slideshow;

import android.view.View;

public interface SlideLayer<T extends View> extends PagePositionAware {

    T getView();

}
