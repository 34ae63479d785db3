package com.jaldavik.mobile.android.base.interfaces;

/**
 * The interface needs to be implemented in all activies to override the default android-backbutton-behaviour.<br>
 * In Content of onBackPressedChained() you have to return true, if your activity wants to handle and consume it.
 */
public interface ChainedBackPressedListener {
	/**
	 * Returning false means this activity did not consume the back press.
	 */
	public abstract boolean onBackPressedChained();
}
