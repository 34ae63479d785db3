package com.jaldavik.mobile.android.base.slideshow;

/**
 * Implementations may receive either sign of position.
 */
public interface PagePositionAware {

    /**
     * Page has scrolled to the specified position.
     */
    void onPagePositionChange(float position);
}
