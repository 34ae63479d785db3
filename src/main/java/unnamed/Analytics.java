package unnamed;

import android.content.Context;

import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingManager;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;

/**
 * The older smob screens' way to the app's tracking.
 */
public final class Analytics {

	private Analytics() {
	}

	/** Turns the tracker on or off as the user's tracking answer says. */
	public static void applySettings(final Context context) {
		if (TrackingManager.getInstance().isGoogleAnalyticsAllowed()) {
			TrackingUtils.turnOn();
		} else {
			TrackingUtils.turnOff();
		}
	}

	public static void track(final TrackingEvent event) {
		TrackingUtils.track(event);
	}

	public static void track(final TrackingScreen screen) {
		TrackingUtils.track(screen);
	}
}
