package com.jaldavik.mobile.android.base.view.expandingLayout;

/** Told the height an {@link ExpandingLayout} took when it was laid out expanded. */
public interface OnSizeChangedListener {

	void onSizeChanged(int newHeight);
}
