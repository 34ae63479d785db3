/*
 * Declares the single callback that runs when a button animation ends.
 */
package com.jaldavik.mobile.android.sapps.design.LoadingButton.interfaces;

public interface OnAnimationEndListener
{
	void onAnimationEnd();
}
