package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The app's session state shared by the screens: whether a banking session is active or locked,
 * its id, the time of the last user interaction, whether this is the full build (not the lite
 * version) and the screen the session is attached to.
 */
public final class AppSessionHolder {

	private static final AppSessionHolder INSTANCE = new AppSessionHolder();

	public volatile long lastInteraction = System.currentTimeMillis();
	public volatile boolean active;
	public volatile boolean locked;
	public volatile String sessionId;
	public boolean fullBuild = true;

	private WeakReference<Activity> attached = new WeakReference<>(null);

	private AppSessionHolder() {
	}

	public static AppSessionHolder getInstance() {
		return INSTANCE;
	}

	public static AppSessionHolder getSession() {
		return INSTANCE;
	}

	/**
	 * Attaches the session to the screen in front; an interaction on it counts from now.
	 */
	public static void attach(Activity activity) {
		INSTANCE.attached = new WeakReference<>(activity);
		INSTANCE.lastInteraction = System.currentTimeMillis();
	}

	public boolean isActive() {
		return active;
	}
}
