/*
 * Dims a backdrop view in step with a bottom sheet's slide, setting its alpha to half the slide
 * offset. The dimmer takes clicks and focus only while its alpha is nonzero, and the hidden flag
 * keeps the enabling calls from repeating on every slide event.
 */
package com.jaldavik.mobile.android.handy2handy.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetDimmerCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final View dimmer;
    boolean hidden = true;

    public BottomSheetDimmerCallback(View dimmer) {
        this.dimmer = dimmer;
    }

    @Override
    public void onStateChanged(@NonNull View view, int newState) {
        // do nothing
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // An offset of 1 gives alpha 0.5 and an offset of 0 gives alpha 0.
        float alpha = slideOffset * 0.5f;
        dimmer.setAlpha(alpha);
        if (alpha == 0) {
            hidden = true;
            dimmer.setClickable(false);
            dimmer.setFocusable(false);
        } else if (hidden) {
            hidden = false;
            dimmer.setClickable(true);
            dimmer.setFocusable(true);
        }
    }
}
