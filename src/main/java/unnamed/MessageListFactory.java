package unnamed;

import android.content.Context;

/** The older mailbox's list on a phone. */
public final class MessageListFactory {

	private MessageListFactory() {
	}

	public static MessageListFragment create(final Context context) {
		return new MessageListFragment();
	}
}
