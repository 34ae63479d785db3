package unnamed;

import de.greenrobot.event.EventBus;

/** The app's event bus (EventBus) as the older smob screens post to it. */
public final class EventDispatcher {

	private static final EventDispatcher INSTANCE = new EventDispatcher();

	private EventDispatcher() {
	}

	public static EventDispatcher getInstance() {
		return INSTANCE;
	}

	/** Hands the event to every registered {@code onEvent} method of its type. */
	public void post(final Object event) {
		EventBus.getDefault().post(event);
	}
}
