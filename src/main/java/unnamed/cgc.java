package unnamed;

import de.greenrobot.event.EventBus;

/** The app's event bus (EventBus): registers a screen's {@code onEvent} methods and removes them. */
public final class cgc {

	private static final cgc INSTANCE = new cgc();

	private cgc() {
	}

	public static cgc a() {
		return INSTANCE;
	}

	/** Registers the subscriber's event methods; EventBus finds them by their name, {@code onEvent}. */
	public void a(final Object subscriber, final String methodName) {
		if (!EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().register(subscriber);
		}
	}

	public void a(final Object subscriber) {
		EventBus.getDefault().unregister(subscriber);
	}

	/** Posts the event to the registered subscribers. */
	public void b(final Object event) {
		EventBus.getDefault().post(event);
	}
}
