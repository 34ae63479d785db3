package sf;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps a screen's window out of screenshots and the recent-apps preview while it shows account
 * data (the window's secure flag).
 */
public final class ActivityWindowHelper {

	private ActivityWindowHelper() {
	}

	public static void init(Activity activity) throws ActivityWindowException {
		if (activity.getWindow() == null) {
			throw new ActivityWindowException("no window: " + activity.getClass().getName());
		}
	}

	public static void setEnabled(Activity activity, boolean enabled) {
		if (activity.getWindow() == null) {
			return;
		}
		if (enabled) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
	}
}
