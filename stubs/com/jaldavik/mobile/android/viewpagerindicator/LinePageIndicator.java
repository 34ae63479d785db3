package com.jaldavik.mobile.android.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the page indicator of the view-pager-indicator library the app carried under its
 * own package (not in the tree, not on Maven Central): a plain view that draws no page lines; bound
 * to a pager, it follows (and sets) its current page and hands the page changes on to its listener.
 */
public class LinePageIndicator extends View implements PageIndicator {

    private ViewPager pager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public LinePageIndicator(Context context) {
        super(context);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
        }
        pager = view;
        pager.addOnPageChangeListener(this);
        currentPage = pager.getCurrentItem();
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        if (pager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        pager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
