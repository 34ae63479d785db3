package unnamed;

import android.app.Activity;
import android.content.Context;

import com.jaldavik.mobile.android.base.app.AppUtils;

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

	/** Whether the device is a tablet (the app's own check). */
	public static boolean isTablet(final Context context) {
		return AppUtils.isTablet(context);
	}
}
