package unnamed;

import android.app.Activity;

/**
 * Makes the navigator of a tabbed screen.
 */
public final class NavigatorFactory {

	private NavigatorFactory() {
	}

	public static Navigator create(final Activity activity) {
		return new Navigator();
	}
}
