package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Keeps a tabbed screen with the app's session: the screen in front is attached to it, a
 * restricted screen does not stay while the session is locked, and a new intent rebuilds the
 * screen from it.
 */
public class Navigator {

	private static final String KEY_RESTRICTED = "unnamed.Navigator.restricted";

	private boolean restricted;

	public void init(final Bundle savedInstanceState, final Activity activity, final boolean restricted) {
		this.restricted = savedInstanceState != null
				? savedInstanceState.getBoolean(KEY_RESTRICTED, restricted) : restricted;
		AppSessionHolder.attach(activity);
	}

	public void resume(final Activity activity, final boolean restricted) {
		this.restricted = restricted;
		AppSessionHolder.attach(activity);
		if (restricted && AppSessionHolder.getInstance().locked) {
			activity.finish();
		}
	}

	public void pause(final Activity activity) {
		AppSessionHolder.getInstance().lastInteraction = System.currentTimeMillis();
	}

	public void saveState(final Bundle out) {
		out.putBoolean(KEY_RESTRICTED, restricted);
	}

	/** The screen reads its extras from the new intent from now on. */
	public void handleIntent(final Intent intent, final Activity activity) {
		activity.setIntent(intent);
	}

	/** Builds the screen again from the intent it was given. */
	public void handleNewIntent(final Activity activity) {
		activity.recreate();
	}
}
