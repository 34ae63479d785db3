package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Short notices of the older smob screens, shown as toasts.
 */
public final class Notifications {

	private Notifications() {
	}

	public static void show(final Context context, final String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void show(final Context context, final int textId) {
		Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
	}

	/** A notice the user should read: shown longer. */
	public static void showMessage(final Context context, final int textId) {
		Toast.makeText(context, textId, Toast.LENGTH_LONG).show();
	}

	public static void show(final Context context, final CloudEvent event) {
		show(context, event.textId);
	}
}
