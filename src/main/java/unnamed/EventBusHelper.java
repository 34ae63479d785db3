package unnamed;

import de.greenrobot.event.EventBus;

/** The app's event bus (EventBus): registers a screen's {@code onEvent} methods and removes them. */
public final class EventBusHelper {

	private static final EventBusHelper INSTANCE = new EventBusHelper();

	private EventBusHelper() {
	}

	public static EventBusHelper getInstance() {
		return INSTANCE;
	}

	/** Registers the subscriber's event methods; EventBus finds them by their name, {@code onEvent}. */
	public void register(final Object subscriber, final String methodName) {
		if (!EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().register(subscriber);
		}
	}

	public void unregister(final Object subscriber) {
		EventBus.getDefault().unregister(subscriber);
	}

	/** Posts the event to the registered subscribers. */
	public void post(final Object event) {
		EventBus.getDefault().post(event);
	}
}
