package com.jaldavik.smob.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The reference-account selector of the transfer form: the accounts as pages of a pager (its
 * adapter gives one page per account), the selected account is the current page.
 */
public class PagingSpinner extends ViewPager {

    public PagingSpinner(Context context) {
        super(context);
    }

    public PagingSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
