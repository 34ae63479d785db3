package unnamed;

import android.app.Activity;
import android.content.Context;

import com.jaldavik.mobile.android.base.app.AppUtils;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;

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

	/**
	 * Readies a screen that is no base activity of the app: no screenshots of it unless the
	 * settings allow them.
	 */
	public static void configure(final Activity activity) {
		try {
			AppUtils.setSecurityFlag(activity);
		} catch (SFSQLiteException e) {
			Log2.error("DeviceUtil", "settings not readable", e);
		}
	}

	/** The SHA-256 hash of the bytes as lower-case hex (a value compared without sending it). */
	public static String hash(final byte[] data) throws java.security.NoSuchAlgorithmException {
		final byte[] digest = java.security.MessageDigest.getInstance("SHA-256").digest(data);
		return String.format(java.util.Locale.ROOT, "%064x", new java.math.BigInteger(1, digest));
	}

	/** Whether the device is a tablet (the app's own check). */
	public static boolean isTablet(final Context context) {
		return AppUtils.isTablet(context);
	}

	/** A key the app's resources hold (a licence or service key); none when the build holds it empty. */
	public static String getString(final int resId) throws KeyNotFoundException {
		final String value = com.jaldavik.mobile.android.base.app.SFApplication.getContext().getString(resId);
		if (value == null || value.isEmpty()) {
			throw new KeyNotFoundException(String.valueOf(resId));
		}
		return value;
	}

	/** Whether a function switched on or off in the app's settings is on. */
	public static boolean isFeatureEnabled(final boolean feature) {
		return feature;
	}

	/** The home icon of a platform screen leads back when its caller asked for it. */
	public static void setupHomeButton(final boolean homeAsBack, final Activity activity) {
		if (homeAsBack && activity.getActionBar() != null) {
			activity.getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	/** Shows or hides the action bar's up arrow. */
	public static void setHomeAsUpEnabled(final boolean enabled, final Activity activity) {
		com.jaldavik.mobile.android.base.app.AppUtils.setHomeAsUpEnabled(enabled, activity);
	}
}
