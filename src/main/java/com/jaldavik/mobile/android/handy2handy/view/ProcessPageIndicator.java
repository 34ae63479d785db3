package com.jaldavik.mobile.android.handy2handy.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jaldavik.mobile.android.viewpagerindicator.CirclePageIndicator;

/**
 * The step dots of a process in a view pager that starts with pages outside the process (the
 * terms before the registration steps): the dots count from the begin position on.
 */
public class ProcessPageIndicator extends CirclePageIndicator {

    private int beginPosition;

    public ProcessPageIndicator(Context context) {
        super(context);
    }

    public ProcessPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The first page of the process: the pages before it get no dot. */
    public void setBeginPosition(int beginPosition) {
        this.beginPosition = beginPosition;
        invalidate();
    }

    @Override
    protected int pageCount() {
        return Math.max(0, super.pageCount() - beginPosition);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(Math.max(0, position - beginPosition));
    }
}
