package unnamed;

import android.app.Activity;

/**
 * Screen helpers of the older smob screens.
 */
public final class DeviceUtil {

	private DeviceUtil() {
	}

	/**
	 * Attaches the session to the screen being created, so it is the screen in front.
	 */
	public static void attach(final AppSessionHolder session, final Activity activity) {
		AppSessionHolder.attach(activity);
	}
}
