package unnamed;

import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.smob.android.data.DataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The older mailbox screens' messages: the store must be open (the app's message store is there),
 * the message chosen last is kept for the detail screen. The older mailbox kept its items in a
 * form the tree no longer holds, so only the items handed over by its screens are known here.
 */
public final class MessageStore {

	private static final List<MessageItem> items = new ArrayList<>();
	private static InboxItem selected;

	private MessageStore() {
	}

	public static void open() throws BankingException {
		if (DataManager.getInstance().getMessagesDbAdapter() == null) {
			throw new BankingException(HinweisCode.UNBEKANNT);
		}
	}

	public static void close() {
	}

	/** The items the older screens handed over, in that order. */
	public static synchronized List<MessageItem> getAllMessages() {
		return new ArrayList<>(items);
	}

	/** The item the detail screen shows next (a reply is kept among the items). */
	public static synchronized void select(final InboxItem item) {
		selected = item;
		if (item instanceof MessageItem && !items.contains(item)) {
			items.add((MessageItem) item);
		}
	}

	public static synchronized InboxItem getSelected() {
		return selected;
	}
}
