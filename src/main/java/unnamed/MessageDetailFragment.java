package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.jaldavik.mobile.android.WebViewOpenHelper;
import com.jaldavik.smob.android.messages.ListItem;
import com.jaldavik.smob.android.messages.MessagesListAdapter;
import com.jaldavik.smob.android.messages.items.WebViewListItem;

/**
 * The message detail for the older mailbox screens: the newer detail fragment, its host being the
 * older screen ({@link Host}).
 */
public class MessageDetailFragment extends com.jaldavik.smob.android.messages.fragments.MessageDetailFragment {

	/** The screen the detail is shown in: it redraws its menu when the message changes. */
	public interface Host extends MessageDetailCallback, MessagesListAdapter.OpenWebViewCallback {

		void refreshMenu();

		@Override
		default void requestInvalidateOptionsMenu() {
			refreshMenu();
		}

		/** A message's web link opens in the app's web view. */
		@Override
		default void openWebView(ListItem item, int adapterPosition) {
			if (item instanceof WebViewListItem && this instanceof Activity) {
				WebViewOpenHelper.Companion.show((Activity) this, ((WebViewListItem) item).getUrl(),
						((WebViewListItem) item).getTitle());
			}
		}
	}

	/** The detail of the message the arguments name (see {@link IntentParser}). */
	public static MessageDetailFragment newInstance(final Host host, final Bundle arguments) {
		final MessageDetailFragment fragment = new MessageDetailFragment();
		fragment.setArguments(arguments);
		return fragment;
	}
}
