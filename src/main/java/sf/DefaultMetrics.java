/*
 * Lazily creates one shared holder of the display metrics, taken from the application context.
 */
package sf;

import android.content.Context;
import android.util.DisplayMetrics;

/** The display metrics of the app, read once from the application's resources. */
public final class DefaultMetrics {

	private static DefaultMetrics instance;

	private final DisplayMetrics displayMetrics;

	private DefaultMetrics(Context context) {
		displayMetrics = context.getResources().getDisplayMetrics();
	}

	public static synchronized DefaultMetrics getInstance(Context context) {
		if (instance == null) {
			// Only the first caller's context counts; the application context is used so no
			// activity is held by the static instance.
			instance = new DefaultMetrics(context.getApplicationContext());
		}
		return instance;
	}

	public DisplayMetrics getDisplayMetrics() {
		return displayMetrics;
	}
}
