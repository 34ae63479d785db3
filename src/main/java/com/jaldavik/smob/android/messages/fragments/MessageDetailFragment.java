/*
 * Shows one message, chosen by the id in the fragment arguments, along with the toolbar actions
 * that fit it. onStart loads the message through the activity-scoped MessagesViewModel and picks a
 * renderer by concrete type: channel message, bank message or reply. It then refreshes the options
 * menu and the toolbar, and onStop disposes the subscription. Answering, deleting and listing
 * replies go through the view model. The host activity must implement MessageDetailCallback and
 * MessagesListAdapter.OpenWebViewCallback, and onCreateView must run before any load because the
 * renderers use the views and date formatter it sets up.
 */
package com.jaldavik.smob.android.messages.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.lib.SchemeResolver;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.utils.WebUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.messages.IMessage;
import com.jaldavik.smob.android.messages.MessagesListAdapter;
import com.jaldavik.smob.android.messages.MessagesViewModel;
import com.jaldavik.smob.android.messages.entity.BankMessage;
import com.jaldavik.smob.android.messages.entity.ChannelMessageWrapper;
import com.jaldavik.smob.android.messages.entity.MessageReplyWrapper;
import com.jaldavik.smob.android.messages.items.ReplyListItem;
import com.jaldavik.smob.android.messages.items.ShowRepliesListItem;
import com.jaldavik.smob.android.webviews.WebViewUtils;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.strings.StringTable;

public class MessageDetailFragment extends Fragment {

	/**
	 * Arguments key for the message id; loadContent reads it with 0 as the fallback.
	 */
	public static final String BUNDLE_MESSAGE_ID = "BUNDLE_MESSAGE_ID";
	public static final String EXTRA_ANSWER_ID = "answerId";

	private TextView mSubject;
	private TextView mSender;
	private TextView mReceived;
	private Button mLink;
	private WebView mWebView;
	private IMessage message;
	private SimpleDateFormat dateFormatter;
	private TimeZone defaultTimeZone;
	/**
	 * Ids of the two content containers; clearScreen makes exactly one of them visible.
	 */
	private List<Integer> toggleConatinerList;

	/**
	 * Set when a reply is shown and never cleared here, so the answer action stays hidden for the
	 * rest of this fragment's life.
	 */
	private boolean answerShowing = false;

	/**
	 * Current getMessage subscription, kept so a reload or onStop can dispose it.
	 */
	private Disposable subscription;

	private Menu menu;

	private MessageDetailCallback callback;

	private View toolbarItemDelete;
	private View toolbarItemAnswer;
	private View toolbarItemAllAnswers;

	private MessagesViewModel viewModel;
	/**
	 * Stays -1 until loadContent reads the arguments, so the toolbar update from onCreateView
	 * queries replies for -1.
	 */
	private Long messageId = -1L;

	private static final String TAG = LogUtils.getLogTag(MessageDetailFragment.class);

	/**
	 * putLong unboxes the id, so a null id throws NullPointerException.
	 */
	public static MessageDetailFragment createInstance(Long id) {
		MessageDetailFragment fragment = new MessageDetailFragment();
		Bundle args = new Bundle();
		args.putLong(BUNDLE_MESSAGE_ID, id);
		fragment.setArguments(args);
		return fragment;
	}

	public static MessageDetailFragment createInstance(Long id, Long answerId) {
		MessageDetailFragment fragment = new MessageDetailFragment();
		Bundle args = new Bundle();
		args.putLong(BUNDLE_MESSAGE_ID, id);
		args.putLong(EXTRA_ANSWER_ID, answerId);
		fragment.setArguments(args);
		return fragment;
	}

	public IMessage getMessage() {
		return message;
	}

	/**
	 * Fades the root back to full opacity, reloads the message and rebuilds the toolbar and
	 * options menu; getActivity must be non-null here.
	 */
	protected void messageChanged() {
		enableOrDisableRoot(false);
		loadContent();
		updateToolbar();
		getActivity().invalidateOptionsMenu();
	}

	public interface MessageDetailCallback {
		void requestInvalidateOptionsMenu();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Fails on attach because every completed load calls callback without a null check.
		if (context instanceof MessageDetailCallback) {
			callback = (MessageDetailCallback) context;
		} else {
			throw new RuntimeException("Activity must implement MessageDetailCallback");
		}
	}

	/**
	 * The answer button follows isMessageAnswerable, the delete button is hidden for a reply whose
	 * own id is 0, and the all-answers button shows only once the replies query for the argument
	 * id emits a non-empty list.
	 */
	private void updateToolbar() {
		//only ChannelMessages can be answered -> button with pencil only visible if true
		toolbarItemAnswer.setVisibility(isMessageAnswerable() ? View.VISIBLE : View.GONE);
		if (message instanceof MessageReplyWrapper) {
			//a reply with id 0 cannot be deleted
			final long messageId = message.getId();
			if (messageId == 0) {
				toolbarItemDelete.setVisibility(View.GONE);
			}
		}

		// Hidden first so it stays hidden while the asynchronous replies query runs and when it
		// returns nothing.
		toolbarItemAllAnswers.setVisibility(View.GONE);
		viewModel.getRepliesForMessage(messageId)
				.subscribe(messages -> toolbarItemAllAnswers.setVisibility(messages.isEmpty() ? View.GONE : View.VISIBLE));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		if (getActivity() != null) {
			SFApplication application = SFApplication.getInstance();
			ViewModelProvider.Factory viewModelFactory = application.getViewModelFactory();
			// Scoped to the activity, so other fragments of that activity share this instance. The
			// cast throws ClassCastException if the activity lacks OpenWebViewCallback, and
			// without an activity viewModel stays null.
			viewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(MessagesViewModel.class);
			viewModel.setOpenWebViewCallback((MessagesListAdapter.OpenWebViewCallback) getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.inbox_message_detail_fragment, container, false);

		initViews(rootView);

		toggleConatinerList = new ArrayList<>();
		toggleConatinerList.add(R.id.scrollview_postfach_message);
		toggleConatinerList.add(R.id.layout_channel_bank_message);

		// Fixed day.month.year pattern; the formatter's initial time zone is saved so each render
		// can reset it before formatting.
		dateFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
		defaultTimeZone = dateFormatter.getTimeZone();

		setupToolbar();

		return rootView;
	}

	private void setupToolbar() {
		toolbarItemAnswer.setOnClickListener(view -> openAnswerActivity());
		toolbarItemDelete.setOnClickListener(view -> deleteMessage());
		toolbarItemAllAnswers.setOnClickListener(view -> showAllAnswers());

		// Runs before any message is loaded, so message is null and the answer button starts
		// hidden.
		updateToolbar();
	}

	private void showAllAnswers() {
		ShowRepliesListItem detailItem = new ShowRepliesListItem(messageId, getString(R.string.gesendet));
		viewModel.selectDetailItem(detailItem);
	}

	private void initViews(View rootView) {
		mWebView = rootView.findViewById(R.id.webview_text);
		mSubject = rootView.findViewById(R.id.tv_subject);
		mSender = rootView.findViewById(R.id.tv_sender);
		mReceived = rootView.findViewById(R.id.tv_received);
		mLink = rootView.findViewById(R.id.button_message_link);
		toolbarItemDelete = rootView.findViewById(R.id.inbox_message_detail_delete);
		toolbarItemAnswer = rootView.findViewById(R.id.inbox_message_detail_answer);
		toolbarItemAllAnswers = rootView.findViewById(R.id.inbox_message_detail_all_answer);
	}


	private void deleteMessage() {
		// Refreshes the screen first; navigating back happens only after markMessageAsDeleted
		// emits.
		messageChanged();
		viewModel.markMessageAsDeleted(message).subscribe(message -> {
			viewModel.notifyNavigateBack();
		});
	}

	private void loadContent() {
		// Read again on every call, so onStart and messageChanged both take the id from the
		// arguments.
		messageId = getArguments().getLong(BUNDLE_MESSAGE_ID, 0L);

		// Disposing first keeps at most one load active, so a late result from an earlier load
		// cannot overwrite the screen.
		if (subscription != null) {
			subscription.dispose();
		}
		// Each emission replaces message and re-renders; errors are dropped, leaving the current
		// screen in place.
		subscription = viewModel.getMessage(messageId).subscribe(message -> {
			this.message = message;
			if (message instanceof ChannelMessageWrapper) {
				clearScreen(R.id.layout_channel_bank_message);
				showChannelMessageContent();
			} else if (message instanceof BankMessage) {
				clearScreen(R.id.layout_channel_bank_message);
				showBankMessageContent();
			} else if (message instanceof MessageReplyWrapper) {
				// Replies skip clearScreen, so container visibility stays as it was.
				showAnswerContent();
			}

			// refresh the options menu and the toolbar for the loaded message
			callback.requestInvalidateOptionsMenu();
			updateToolbar();
		}, error -> {
			/* nop */
		});
	}

	/**
	 * Needs an existing view; the Integer id is unboxed for the comparison, so values are
	 * compared, not references.
	 */
	private void clearScreen(int unhideContainer) {
		View viewGroup = getView();
		View container = null;
		for (Integer id : toggleConatinerList) {
			container = viewGroup.findViewById(id);
			if (id != unhideContainer) {
				container.setVisibility(View.GONE);
			} else {
				container.setVisibility(View.VISIBLE);
			}
		}
	}

	private void showChannelMessageContent() {
		ChannelMessageWrapper channelMessageMessage = (ChannelMessageWrapper) message;
		if (channelMessageMessage.getMessageObject().getText() != null) {
			String messageText;
			// Both branches escape characters for the WebView; plain text is also wrapped in HTML
			// so its line breaks become <br/>.
			if (isHtml(channelMessageMessage.getMessageObject().getText())) {
				messageText = WebUtils.replaceCharsForWebView(channelMessageMessage.getMessageObject().getText());
			} else {
				messageText = WebUtils.replaceCharsForWebView(channelMessageMessage.getMessageObject().getText());
				messageText = convertPlainTextToHtml(messageText);
			}

			// No base URL; channel messages and replies load as UTF-8, while bank messages use
			// ISO-8859-1.
			mWebView.loadDataWithBaseURL(null, messageText, "text/html",
					"utf-8", null);
		}

		mSubject.setText(channelMessageMessage.getMessageObject().getSubject());
		// Restores the saved zone before formatting, because the formatter is shared by all
		// renderers.
		dateFormatter.setTimeZone(defaultTimeZone);
		mReceived.setText(dateFormatter.format(message.getReceivedTimeInMillis()));
		String blz = channelMessageMessage.getMessageObject().getBlz();
		String bankname = DataManager.getInstance().getBankName(blz);
		mSender.setText(bankname);
		final String url = channelMessageMessage.getMessageObject().getUrl();
		// The button shows the description when it is non-empty and the raw URL otherwise; with no
		// URL the button is hidden.
		if (url != null && url.length() > 0) {
			String text = channelMessageMessage.getMessageObject()
					.getUrlDescription();
			if (text != null && text.length() > 0) {
				mLink.setText(text);
			} else {
				mLink.setText(url);
			}
			mLink.setOnClickListener(view -> {
				// URLs starting with "http:", or flagged for the external browser, open through an
				// Intent from SchemeResolver; any other URL goes through WebViewUtils redirection.
				// Every click is tracked.
				if (url.startsWith("http:")
						|| channelMessageMessage.getMessageObject().isUseExtBrowser()) {
					Intent rangeIntent = SchemeResolver.Companion.getIntentForScheme(url);
					startActivity(rangeIntent);
				} else if (!channelMessageMessage.getMessageObject().isUseExtBrowser()) {
					WebViewUtils.handleRedirection(url, getActivity());
				}
				TrackingUtils.track(TrackingEvent.PF_AUF_LINK_KLICKEN);
			});
		} else {
			mLink.setVisibility(View.GONE);
		}
	}

	/**
	 * True only for a channel message whose responsible flag is set, and only while no reply has
	 * been shown.
	 */
	private boolean isMessageAnswerable() {
		if (!(message instanceof ChannelMessageWrapper)) {
			return false;
		}

		if (answerShowing) {
			return false;
		}

		ChannelMessageWrapper wrapper = (ChannelMessageWrapper) message;
		return wrapper.getMessageObject().isResponsible();
	}

	private void showBankMessageContent() {
		BankMessage bankMessage = (BankMessage) message;
		if (bankMessage.getMessageBody() != null) {
			String messageText;
			if (isHtml(bankMessage.getMessageBody())) {
				messageText = WebUtils.replaceCharsForWebView(bankMessage.getMessageBody());
			} else {
				messageText = WebUtils.replaceCharsForWebView(bankMessage.getMessageBody());
				messageText = convertPlainTextToHtml(messageText);
			}

			mWebView.loadDataWithBaseURL(null, messageText, "text/html", "ISO-8859-1", null);
		}

		mSubject.setText(bankMessage.getTitle());
		dateFormatter.setTimeZone(defaultTimeZone);
		mReceived.setText(dateFormatter.format(message.getReceivedTimeInMillis()));
		String blz = bankMessage.getBlz();
		String bankName = DataManager.getInstance().getBankName(blz);
		mSender.setText(bankName);
		mLink.setVisibility(View.GONE);
	}

	private void showAnswerContent() {
		// Set before the type check, so it turns true even when message is not a reply.
		answerShowing = true;
		MessageReplyWrapper replyMessage = (message instanceof MessageReplyWrapper) ? (MessageReplyWrapper) message
				: null;

		if (replyMessage == null) {
			return;
		}

		mSender.setText(replyMessage.getSender());
		mSubject.setText(replyMessage.getMessageReply().getSubject());
		// Uses the reply's default-pattern date instead of the dd.MM.yyyy formatter.
		mReceived.setText(replyMessage.getSentFormatted());

		if (replyMessage.getMessageReply().getText() != null) {
			String messageText;
			if (isHtml(replyMessage.getMessageReply().getText())) {
				messageText = WebUtils.replaceCharsForWebView(replyMessage.getMessageReply().getText());
			} else {
				messageText = WebUtils.replaceCharsForWebView(replyMessage.getMessageReply().getText());
				messageText = convertPlainTextToHtml(messageText);
			}

			mWebView.loadDataWithBaseURL(null, messageText, "text/html",
					"utf-8", null);
		}
		mLink.setVisibility(View.GONE);
	}


	/**
	 * Case-insensitive and needs both markers: "<BODY>x</BODY>" gives true, "<p>x</p>" gives
	 * false, and null gives false.
	 */
	private boolean isHtml(String str) {
		if (str == null) {
			return false;
		}
		str = str.toLowerCase();
		return (str.contains("<body") && str.contains("</body>"));
	}

	private String convertPlainTextToHtml(String text) {
		if (text == null || text.length() == 0) {
			return "";
		}
		// Puts the text between a prefix from the string table and the closing
		// "</p></body></html>"; null or empty text gives "".
		StringBuilder builder = new StringBuilder(StringTable.get(299));
		// "\r\n" is replaced before "\n" so a CRLF becomes one <br/>: "a\r\nb" gives "a<br/>b".
		// The reverse order would leave a stray "\r".
		String convertedString = builder.append(text).append("</p></body></html>").toString()
				.replace("\r\n", "<br/>")
				.replace("\n", "<br/>");
		return convertedString;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Loads on every start, paired with the disposal in onStop, so returning to the fragment
		// fetches the message again.
		loadContent();
	}

	@Override
	public void onStop() {
		if (subscription != null) {
			subscription.dispose();
		}
		super.onStop();
	}

	/**
	 * Acts only for channel messages, handing the view model a ReplyListItem with the message id
	 * rather than starting an activity itself.
	 */
	public void openAnswerActivity() {
		if (!(message instanceof ChannelMessageWrapper)) {
			return;
		}

		ReplyListItem replyListItem = new ReplyListItem(message.getId(), R.string.antworten);
		viewModel.selectDetailItem(replyListItem);
	}

	/**
	 * true fades to 20% alpha, disables the root and hides the delete item; false fades back to
	 * full opacity, enables the root and shows the item. The menu item changes only when menu is
	 * set.
	 */
	private void enableOrDisableRoot(boolean enable) {
		Animation anim;
		View rootView = getView();
		if (enable) {
			anim = new AlphaAnimation(1.0f, 0.2f);
			if (menu != null) {
				menu.findItem(R.id.MenuDeleteMessage).setVisible(false);
			}
		} else {
			if (menu != null) {
				menu.findItem(R.id.MenuDeleteMessage).setVisible(true);
			}
			anim = new AlphaAnimation(0.2f, 1.0f);
		}

		// Fill-after keeps the end alpha once the 500 ms animation finishes.
		anim.setFillAfter(true);
		anim.setDuration(500L);

		// The menu item is already updated by this point, so it changes even when there is no
		// view.
		if (rootView == null) {
			return;
		}

		rootView.startAnimation(anim);
		rootView.setEnabled(!enable);
	}
}
