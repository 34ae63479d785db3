package unnamed;

import de.greenrobot.event.EventBus;

/** The app's event bus (EventBus) as the older start screens post to it. */
public final class AppEventBus {

	private static final AppEventBus INSTANCE = new AppEventBus();

	private AppEventBus() {
	}

	public static AppEventBus getInstance() {
		return INSTANCE;
	}

	public void post(final Object event) {
		EventBus.getDefault().post(event);
	}
}
