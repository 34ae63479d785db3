package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jaldavik.connector.channel.client.model.mim.Message;
import com.jaldavik.mobile.android.WebViewOpenHelper;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.messages.IMessage;
import com.jaldavik.smob.android.messages.ListItem;
import com.jaldavik.smob.android.messages.MessageAnswer;
import com.jaldavik.smob.android.messages.MessageAnswerList;
import com.jaldavik.smob.android.messages.MessagesListAdapter;
import com.jaldavik.smob.android.messages.MessagesViewModel;
import com.jaldavik.smob.android.messages.entity.ChannelMessageWrapper;
import com.jaldavik.smob.android.messages.entity.MessageReplyWrapper;
import com.jaldavik.smob.android.messages.items.ReplyListItem;
import com.jaldavik.smob.android.messages.items.ShowRepliesListItem;
import com.jaldavik.smob.android.messages.items.WebViewListItem;
import com.jaldavik.smob.android.messages.model.MessagesModel;

/**
 * The message detail for the older mailbox screens: the newer detail fragment, its host being the
 * older screen ({@link Host}). Its answer and replies buttons open the older answer form and reply
 * list; after a deletion the screen goes back.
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

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final MessagesViewModel viewModel = new ViewModelProvider(requireActivity(),
				SFApplication.getInstance().getViewModelFactory()).get(MessagesViewModel.class);
		viewModel.getDetailSelectionChanged().observe(this, selection -> openAnswers(selection.first));
		viewModel.getNotifyBackPressed().observe(this, unused -> requireActivity().onBackPressed());
	}

	/** The answer form for the shown channel message, or the list of its replies. */
	private void openAnswers(final ListItem item) {
		if (!(getMessage() instanceof ChannelMessageWrapper)) {
			return;
		}
		final com.jaldavik.smob.android.model.ChannelMessageWrapper message = olderForm((ChannelMessageWrapper) getMessage());
		if (item instanceof ReplyListItem) {
			MessageAnswer.currentMessage = message;
			startActivity(new Intent(requireContext(), MessageAnswer.class));
		} else if (item instanceof ShowRepliesListItem) {
			MessageAnswerList.setCurrentMessage(message);
			startActivity(new Intent(requireContext(), MessageAnswerList.class));
		}
	}

	/** The stored channel message with its stored replies, in the form the older answer screens take. */
	private static com.jaldavik.smob.android.model.ChannelMessageWrapper olderForm(final ChannelMessageWrapper stored) {
		final Message message = new Message();
		message.setId(stored.getMessageObject().getId());
		message.setVersion(stored.getMessageObject().getVersion());
		message.setBlz(stored.getMessageObject().getBlz());
		message.setSubject(stored.getMessageObject().getSubject());
		message.setText(stored.getMessageObject().getText());
		message.setResponsible(stored.getMessageObject().isResponsible());
		final com.jaldavik.smob.android.model.ChannelMessageWrapper older =
				new com.jaldavik.smob.android.model.ChannelMessageWrapper(message);
		older.setId(stored.getId());
		older.setReceivedTimeInMillis(stored.getReceivedTimeInMillis());
		for (final IMessage reply : new MessagesModel(DataManager.getInstance().getMessagesDbAdapter())
				.getRepliesForMessage(stored.getId())) {
			if (reply instanceof MessageReplyWrapper) {
				older.addReply(new com.jaldavik.smob.android.model.MessageReplyWrapper(
						((MessageReplyWrapper) reply).serialize('\u001C'), '\u001C'));
			}
		}
		return older;
	}

	/** The detail of the message the arguments name (see {@link IntentParser}). */
	public static MessageDetailFragment newInstance(final Host host, final Bundle arguments) {
		final MessageDetailFragment fragment = new MessageDetailFragment();
		fragment.setArguments(arguments);
		return fragment;
	}
}
