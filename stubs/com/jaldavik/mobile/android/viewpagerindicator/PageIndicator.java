package com.jaldavik.mobile.android.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the page indicator interface of the view-pager-indicator library the app carried
 * under its own package (not in the tree, not on Maven Central): an indicator bound to a pager,
 * handing its page changes on to one listener.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void setCurrentItem(int item);
}
