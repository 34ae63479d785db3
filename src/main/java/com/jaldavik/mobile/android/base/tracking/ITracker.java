package com.jaldavik.mobile.android.base.tracking;

import android.content.Context;

/**
 * Interface for external tracking SDKs, for example Google Analytics.
 */
public interface ITracker {

	/**
	 * This method should initialize the tracker.
	 */
	void init(Context context);

	/**
	 * This method should send a {@link TrackingEvent} to the external
	 * tracking system.
	 */
	void send(TrackingEvent event);

	/**
	 * This method should send a {@link TrackingScreen} to external tracking
	 * system.
	 */
	void send(TrackingScreen screen);

	/**
	 * This method should activate/ turn on the tracker.
	 */
	void turnOn();

	/**
	 * This method should deactivate/ turn off the tracker.
	 */
	void turnOff();

	/**
	 * Sets the user information to the chosen tracker.
	 */
	void setUserInformationToTracker();

}
