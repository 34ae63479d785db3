package unnamed;

import com.jaldavik.smob.android.messages.IMessage;

/**
 * The mailbox's events and the reads around them: a read of the mailbox is made between
 * {@link #begin()} and {@link #end()} (the message store open).
 */
public final class EventDispatch {

	private EventDispatch() {
	}

	public static void begin() throws BankingException {
		MessageStore.open();
	}

	public static void end() {
		MessageStore.close();
	}

	/** A message changed (read, answered or deleted); the event bus posts it to the open screens. */
	public static class MessageEvent {

		public final IMessage message;
		private final boolean relevant;

		public MessageEvent(final IMessage message, final boolean relevant) {
			this.message = message;
			this.relevant = relevant;
		}

		/** The change concerns the screens (a change of the read mark alone does not). */
		public boolean isRelevant() {
			return relevant;
		}
	}
}
