package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.jaldavik.smob.android.messages.fragments.MessageDetailFragment;

/**
 * Reads which message the older detail screen shows: the one chosen last in the mailbox, else the
 * id its intent carries; a reply's position comes with it.
 */
public final class IntentParser {

	private IntentParser() {
	}

	/** The detail fragment's arguments. */
	public static Bundle parse(final Intent intent) {
		final Bundle arguments = new Bundle();
		final InboxItem selected = MessageStore.getSelected();
		arguments.putLong(MessageDetailFragment.BUNDLE_MESSAGE_ID,
				selected != null ? selected.getId() : intent.getLongExtra("messageId", 0L));
		if (intent.hasExtra(MessageDetailFragment.EXTRA_ANSWER_ID)) {
			arguments.putLong(MessageDetailFragment.EXTRA_ANSWER_ID, intent.getIntExtra(MessageDetailFragment.EXTRA_ANSWER_ID, 0));
		}
		return arguments;
	}
}
