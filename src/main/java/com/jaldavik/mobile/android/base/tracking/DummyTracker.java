package com.jaldavik.mobile.android.base.tracking;

import android.content.Context;

/**
 * Dummy tracker: use this implementation if tracking should be switched off.
 */
public class DummyTracker implements ITracker {

	/**
	 * Every method here does nothing. TrackingUtils.getTracker returns a new instance of this
	 * class whenever Google Analytics is not allowed.
	 */
	@Override
	public void init(final Context context) {
		// do nothing
	}

	@Override
	public void send(final TrackingEvent event) {
		// do nothing
	}

	@Override
	public void send(final TrackingScreen screen) {
		// do nothing
	}

	@Override
	public void turnOn() {
		// do nothing
	}

	@Override
	public void turnOff() {
		// do nothing
	}

	@Override
	public void setUserInformationToTracker() {
		// do nothing
	}

}
