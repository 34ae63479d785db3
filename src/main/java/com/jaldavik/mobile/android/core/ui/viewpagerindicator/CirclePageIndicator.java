/*
 * Adapts the base indicator to a ViewPager2. The page count comes from the pager's adapter, and
 * selection changes are forwarded from a page-change callback. An adapter data observer
 * re-measures and redraws on item changes, so the number of circles follows the adapter.
 * setViewPager moves both registrations from any previous pager to the new one, then reports the
 * current item so the indicator is right before the first page change.
 */
package com.jaldavik.mobile.android.core.ui.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The ViewPager indicator's row of circles (its measuring and drawing) under a ViewPager2: it
 * follows the pager's page changes and its adapter's item count; the current circle is grey.
 */
public class CirclePageIndicator extends com.jaldavik.mobile.android.viewpagerindicator.CirclePageIndicator {

    private ViewPager2 viewPager;

    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            CirclePageIndicator.this.onPageSelected(position);
        }
    };

    /**
     * Every insert, remove or move funnels into onChanged. The circle count may change, so a new
     * layout is requested as well as a redraw.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillColor(Color.GRAY);
    }

    public void setViewPager(ViewPager2 pager) {
        // Unregistering from the old pager and its adapter first stops a replaced pager from still
        // driving this indicator.
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
            if (viewPager.getAdapter() != null) {
                viewPager.getAdapter().unregisterAdapterDataObserver(dataObserver);
            }
        }
        viewPager = pager;
        pager.registerOnPageChangeCallback(pageChangeCallback);
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerAdapterDataObserver(dataObserver);
        }
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    protected int pageCount() {
        // No pager or no adapter counts as zero pages, for example before setViewPager is called.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getItemCount();
    }
}
