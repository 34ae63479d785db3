/*
 * Scroller that ignores requested scroll durations and always animates over its own fixed
 * duration, 5000 ms unless a constructor sets another. attachToViewPager installs one into a
 * ViewPager by reflection, so page changes run at that fixed speed.
 */
package com.jaldavik.mobile.android.base.slideshow;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import app.strings.StringTable;

public class FixedSpeedScroller extends Scroller {

    private int mDuration = 5000;

    public FixedSpeedScroller(Context context) { super(context); }

    public FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywheel) { super(context, interpolator, flywheel); }

    public static final void attachToViewPager(int durationMillis, ViewPager viewPager, Interpolator interpolator) {
        try {
            // The field name is read from the string table; if the field cannot be found or set,
            // the exception is swallowed and the pager keeps its own scroller.
            Field scroller = ViewPager.class.getDeclaredField(StringTable.get(4504));
            scroller.setAccessible(true);
            // Because durationMillis is an int, this call picks the duration constructor, not the
            // one taking a boolean flywheel flag.
            scroller.set(viewPager, new FixedSpeedScroller(viewPager.getContext(), interpolator, durationMillis));
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {}
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator, int duration) {
        super(context, interpolator);
        this.mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

}
