package com.jaldavik.mobile.android.sapps.design.LoadingButton.interfaces;

public interface AnimatedButton
{
	/**
	 * reverts the button to its idle state
	 */
	void revertAnimation();

	/**
	 * Variant of revertAnimation() that also takes an OnAnimationEndListener for the end of the
	 * revert.
	 */
	void revertAnimation(OnAnimationEndListener listener);

	/**
	 * starts the button animation.
	 */
	void startAnimation();

	/**
	 * resets the progress back to 0.
	 */
	void resetProgress();

	/**
	 * modifies the progress bar status
	 * 
	 * @param val the value of the progress to be set
	 */
	void setProgress(int val);

	/**
	 * frees the components held by the instance
	 */
	void dispose();

}
