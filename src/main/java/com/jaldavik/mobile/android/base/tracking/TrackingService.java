package com.jaldavik.mobile.android.base.tracking;

/**
 * Service for tracking, delegating to {@link TrackingUtils}.
 */
public class TrackingService {

	/**
	 * This method will send a {@code TrackingEvent} to the current tracker.
	 *
	 * @param event
	 *            to track
	 */
	public void track(final TrackingEvent event) {
		// Same behaviour as TrackingUtils.track, including the once-per-user rule for events.
		TrackingUtils.track(event);
	}

}
