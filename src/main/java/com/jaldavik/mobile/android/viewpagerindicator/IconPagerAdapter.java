package com.jaldavik.mobile.android.viewpagerindicator;

/**
 * A pager adapter whose pages an indicator shows as icons.
 */
public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
