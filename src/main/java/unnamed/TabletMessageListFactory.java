package unnamed;

import android.content.Context;

/** The older mailbox's list on a tablet: the same list, its details open as their own screen. */
public final class TabletMessageListFactory {

	private TabletMessageListFactory() {
	}

	public static MessageListFragment create(final Context context) {
		return new MessageListFragment();
	}
}
