package unnamed;

import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;

/**
 * The older transaction screens' way to the app's tracking; an event of null is not sent.
 */
public final class Tracker {

	private Tracker() {
	}

	public static void track(TrackingEvent event) {
		if (event != null) {
			TrackingUtils.track(event);
		}
	}
}
