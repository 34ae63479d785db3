package com.jaldavik.smob.android.preferences;

import android.graphics.drawable.Drawable;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;

/**
 * Provides access to application resources
 */
public interface ResourceProvider {

	/**
	 * @return the active activity
	 */
	BaseFragmentActivity getActivity();

	/**
	 * @param resId resource id of a string
	 * @return the string in the current configuration
	 */
	String getStringResource(int resId);

	/**
	 * @param resId resource id of a formatted string
	 * @param formatArgs format parameter
	 * @return the formatted string in the current configuration
	 */
	String getStringResource(int resId, Object... formatArgs);

	/**
	 * @param resId resource id of a drawable
	 * @return the drawable in the current configuration
	 */
	Drawable getDrawableResource(int resId);
}
