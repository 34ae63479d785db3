/*
 * Static front door for tracking: every call picks its tracker through getTracker, which reads the
 * stored consent each time and returns the Google Analytics singleton when allowed, or else a new
 * DummyTracker that drops everything. Once-per-user events are deduplicated through a boolean in
 * the key-value store keyed by the event's action.
 */
package com.jaldavik.mobile.android.base.tracking;

import android.content.Context;

import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;

public class TrackingUtils {

	public static void track(final TrackingEvent event) {
		if (event != null) {
			if (event.isTrackOncePerUser()) {
				try {
					// The flag is written only after sending; a storage exception skips the event
					// entirely.
					if (!DefaultKeyValueDbAdapter
							.getInstance()
							.loadBooleanValue(event.getAction(), false)) {
						getTracker().send(event);
						DefaultKeyValueDbAdapter.getInstance().saveBooleanValue(
								event.getAction(), true);
					}
				} catch (SFSQLiteException e) {
					// Don't track.
				}
			} else {
				getTracker().send(event);
			}
		}
	}

	public static void track(final TrackingScreen screen) {
		getTracker().send(screen);
	}

	public static void track(final TrackingScreen screen, final String suffix) {
		String customScreenName = screen.getName();
		// Example: CUSTOM_WEBVIEW with suffix "Hilfe" sends "Webview - Hilfe", then restores
		// "Webview - ".
		screen.setName(customScreenName + suffix);
		track(screen);
		screen.setName(customScreenName);
	}

	public static void init(final Context context) {
		getTracker().init(context);
		// Runs after init so the user data goes out with the first hit.
		getTracker().setUserInformationToTracker();
	}

	public static void turnOn() {
		getTracker().turnOn();
	}

	public static void turnOff() {
		getTracker().turnOff();
	}

	public static ITracker getTracker() {
		if (TrackingManager.getInstance().isGoogleAnalyticsAllowed()) {
			return GoogleAnalyticsTracker.getInstance();
		} else {
			return new DummyTracker();
		}
	}

}
