package com.jaldavik.smob.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A choice shown one item at a time: the user swipes to the item to choose (the transfer form's
 * reference account); the chosen item is the current page.
 */
public class PagingSpinner extends ViewPager {

	public PagingSpinner(Context context) {
		super(context);
	}

	public PagingSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
