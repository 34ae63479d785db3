/*
 * Runs the postbox screen as a master/detail activity: it builds the master list fragment, turns
 * each selected list item into a detail fragment, and opens web-view items in a separate web view
 * instead of a fragment. onCreate wires the view model's live data to error dialogs, read marking
 * and list reloads, and can preselect a message type passed in the intent. Silent-login web views
 * share state with this activity through the detail fragment found under getDetailTag(-1):
 * permission results, the download consent dialog (id 32) and PIN results are all forwarded to it.
 * Edit mode in the message list is mirrored by a support action mode kept in actionModeCallback.
 */
package com.jaldavik.smob.android.messages;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.jaldavik.mobile.android.WebViewOpenHelper;
import com.jaldavik.mobile.android.base.PermissionHelper;
import com.jaldavik.mobile.android.base.SilentLoginHelper;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.base.masterdetail.MasterDetailBaseActivity;
import com.jaldavik.mobile.android.base.utils.WebUtils;
import com.jaldavik.mobile.android.nbf.NbfDependencies;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.ChannelManager;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.messages.entity.ChannelMessageWrapper;
import com.jaldavik.smob.android.messages.fragments.MessageDetailFragment;
import com.jaldavik.smob.android.messages.fragments.MessageReplyFragment;
import com.jaldavik.smob.android.messages.fragments.MessagesMasterFragment;
import com.jaldavik.smob.android.messages.fragments.messagelist.MessageItemBase;
import com.jaldavik.smob.android.messages.fragments.messagelist.MessageListAdapterBase;
import com.jaldavik.smob.android.messages.fragments.messagelist.MessageListFragment;
import com.jaldavik.smob.android.messages.items.ESafeWrapperListItem;
import com.jaldavik.smob.android.messages.items.InboxWrapperListItem;
import com.jaldavik.smob.android.messages.items.MessageDetailListItem;
import com.jaldavik.smob.android.messages.items.MessageTypeWrapperListItem;
import com.jaldavik.smob.android.messages.items.ReplyDetailListItem;
import com.jaldavik.smob.android.messages.items.ReplyListItem;
import com.jaldavik.smob.android.messages.items.ShowRepliesListItem;
import com.jaldavik.smob.android.messages.items.WebViewListItem;
import com.jaldavik.smob.android.messages.model.MessagesModel;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.webviews.WebViewDialogCallback;
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection;
import com.jaldavik.smob.android.webviews.webviewfragments.SilentLoginWebViewFragment;
import com.jaldavik.smob.android.webviews.webviewfragments.WebViewFragment;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 *
 * Postbox activity
 *
 */
public class MessagesActivity extends MasterDetailBaseActivity<ListItem, MessagesViewModel> implements WebViewDialogCallback,
		PermissionHelper.PermissionCallback, SilentLoginWebViewFragment.Callback,
		MessageDetailFragment.MessageDetailCallback, BaseDialogFragment.DialogCallbacks.ButtonListener, HbciCallback,
		MessagesListAdapter.OpenWebViewCallback, ActionMode.Callback, MessageListAdapterBase.EditModeListener<MessageItemBase> {

	/**
	 * Resolved through Koin only on the first getValue call.
	 */
	Lazy<WebViewOpenHelper> webViewOpenHelper = KoinJavaComponent.inject(WebViewOpenHelper.class);
	/**
	 * Transaction id accepted by executeTransaction; onHbciPostExecute compares against the same
	 * value as the literal 2.
	 */
	public static final int DIALOG_ID_INDIVIDUAL_ADS = 2;
	/**
	 * Intent extra key that startForMessageType writes and onCreate reads to preselect a message
	 * list.
	 */
	public static final String BUNDLE_ARG_MESSAGE_TYPE = "BUNDLE_ARG_MESSAGE_TYPE";

	Lazy<WebViewEntryWithUserSelection> webViewEntryWithUserSelection = KoinJavaComponent.inject(WebViewEntryWithUserSelection.class);
	/**
	 * The running action mode while edit mode is active, null otherwise; onExitEditMode uses the
	 * null check to act only once.
	 */
	private ActionMode actionModeCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each notice code becomes an error dialog, including codes posted from the
		// SFSQLiteException handler below.
		viewModel.getShowNotice().observe(this, hinweisCode -> BaseDialogFragment.createErrorDialog(hinweisCode).show(getActivity().getSupportFragmentManager()));
		// The local read mark is written only for unread messages, but the refresh and the
		// ChannelManager report happen for every emitted message.
		viewModel.getMarkChannelMessageAsRead().observe(this, baseMessage -> {
			if (!baseMessage.isRead()) {
				final MessagesModel messagesModel = new MessagesModel(DataManager.getInstance().getMessagesDbAdapter());
				messagesModel.markAsRead(baseMessage);
			}
			viewModel.notifyRefreshMessages();
			try {
				if (baseMessage instanceof ChannelMessageWrapper) {
					// The handler only defers to super, so whatever sendMessageRead reports back
					// is not acted on.
					ChannelManager.sendMessageRead(((ChannelMessageWrapper)baseMessage), this, new Handler() {
						@Override
						public void handleMessage(Message msg) {
							// Hier NICHT FRAGEN
							super.handleMessage(msg);
						}
					});
				}
			} catch (SFSQLiteException e) {
				// A failed report is shown as a notice; the local read mark written above is kept.
				viewModel.getShowNotice().postValue(e.getHinweisCode());
			}
		});
		// Opening with a message type selects its list directly, as if the user had picked it in
		// the master list.
		if (getIntent() != null && getIntent().hasExtra(BUNDLE_ARG_MESSAGE_TYPE)) {
			final MessageType messageType = MessageType.fromString(getIntent().getStringExtra(BUNDLE_ARG_MESSAGE_TYPE));
			final MessageTypeWrapperListItem item = new MessageTypeWrapperListItem(messageType, getString(messageType.getTitleResource()), 0);
			viewModel.selectDetailItem(item);
		}
		viewModel.setMasterTitle(getString(R.string.postfach));
		// Runs after setMasterTitle so the postbox title is already set when the title is handled.
		viewModel.handleTitle();
		viewModel.getNotifyBackPressed().observe(this, unused -> onBackPressed());
		viewModel.getRefreshMessages().observe(this, unused -> {
			// Only a MessagesMasterFragment found under this tag is reloaded; any other fragment
			// or none leaves the list as it is.
			final Fragment tagFrag = getSupportFragmentManager().findFragmentByTag(app.strings.O.a(18104));
			if (tagFrag instanceof MessagesMasterFragment) {
				((MessagesMasterFragment) tagFrag).forceReloadList();
			}
		});
	}

	/**
	 * Maps the item type to a detail fragment; inbox and eSafe items open a web view as a side
	 * effect and return null, as do unknown items and items without a URL.
	 */
	@Override
	protected Fragment createDetailFragment(ListItem aItem) {
		if (aItem instanceof InboxWrapperListItem || aItem instanceof ESafeWrapperListItem) {
			String url = null;
			if (aItem instanceof InboxWrapperListItem) {
				url = ((InboxWrapperListItem) aItem).getUrl();
			} else {
				url = ((ESafeWrapperListItem) aItem).getUrl();
			}
			if (url == null) {
				return null;
			}
			// Without a login name the URL opens plainly; otherwise the stored user with that
			// login name is needed, and if none matches nothing opens.
			if (((WebViewListItem) aItem).getLoginName() == null) {
				WebViewOpenHelper.Companion.show(this, url, aItem.getTitle());
			} else {
				Optional<Benutzer> userOptional = DataManager.getInstance().mBenutzer.stream().filter(user ->
						user.getLoginName().equals(((WebViewListItem) aItem).getLoginName())).findFirst();
				if (userOptional.isPresent()) {
					final Benutzer user = userOptional.get();
					webViewOpenHelper.getValue().showWithSilentLogin(this, url, user, aItem.getTitle());
				}
			}
		} else if (aItem instanceof MessageTypeWrapperListItem) {
			// The type string selects which messages MessageListFragment shows;
			// ShowRepliesListItem reuses the same factory with a message id.
			final String type = ((MessageTypeWrapperListItem) aItem).getType();
			return MessageListFragment.newInstance(type);
		} else if (aItem instanceof MessageDetailListItem) {
			return MessageDetailFragment.createInstance(((MessageDetailListItem) aItem).getMessageId());
		} else if (aItem instanceof ReplyListItem) {
			return MessageReplyFragment.createInstance(((ReplyListItem) aItem).getMessageId());
		} else if (aItem instanceof ShowRepliesListItem) {
			return MessageListFragment.newInstance(((ShowRepliesListItem) aItem).getMessageId());
		} else if (aItem instanceof ReplyDetailListItem) {
			final ReplyDetailListItem rdli = (ReplyDetailListItem) aItem;
			// Passing both ids opens one reply of the message instead of the message itself.
			return MessageDetailFragment.createInstance(rdli.getMessageId(), rdli.getReplyId());
		}
		return null;
	}

	@Override
	protected Fragment createMasterFragment() {
		return new MessagesMasterFragment();
	}

	@Override
	protected MessagesViewModel obtainViewModel() {
		// The provider returns the activity-scoped instance, so fragments that ask for it get this
		// same view model.
		final MessagesViewModel messagesViewModel = new ViewModelProvider(this,
				SFApplication.getInstance().getViewModelFactory()).get(MessagesViewModel.class);
		// Lets the view model route web-view openings back to openWebView here.
		messagesViewModel.setOpenWebViewCallback(this);
		return messagesViewModel;
	}

	/**
	 * Zeigt einen Dialog an um die Einwilligung zu holen bevor ein Dokument heruntergeladen wird
	 */
	@Override
	public void showOpenDocumentDialog() {
		// Id 32 is the one onDialogButtonClick checks to hand the answer to the silent-login
		// fragment.
		BaseDialogFragment.createTwoButtonDialog(
				32,
				getString(R.string.app_name),
				getString(R.string.download_two_button_dialog_message),
				getString(R.string.download_two_button_dialog_positiv),
				getString(R.string.download_two_button_dialog_negativ))
				.show(getSupportFragmentManager());
	}

	/** Führt eine Permission Callback -Action aus */
	@Override
	public void runPermissionAction(final int requestCode, final PermissionHelper.PermissionCallback.Action action){
		// Only request code 0 is handled; its result goes to whichever web-view fragment is the
		// current detail.
		if (requestCode == 0) {
			final Fragment fragment = getSupportFragmentManager().findFragmentByTag(getDetailTag(-1));
			if (fragment instanceof WebViewFragment) {
				((WebViewFragment)fragment).onPermissionResult(action);
			} else if (fragment instanceof SilentLoginWebViewFragment) {
				((SilentLoginWebViewFragment)fragment).onPermissionResult(action);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void executeTransaction(Konto konto, int transId) {
		// Any other transaction id is ignored.
		if (transId == DIALOG_ID_INDIVIDUAL_ADS) {
			final HbciTransactionTaskUiHelperImpl uiHelper = HbciTransactionTaskUiHelperImpl
					.create(this, transId, konto,
							getString(R.string.pin_eingabe_tan_verfahren_aktualisieren));
			// The title replaces whatever create set, shown while account data is fetched.
			uiHelper.setProgressDialogTitle(getString(R.string.kontodaten_aktualisieren));
			HbciTransactionTaskManager.getInstance().executeGetAccountData(uiHelper, konto, this, false, true);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCancelPinDialog() {
		// No Split
		if (viewModel != null && !viewModel.isTwoPane()) {
			// In single-pane layout a cancelled PIN entry also leaves the current detail screen.
			onBackPressed();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onHbciPostExecute(int transId, Message message) {
		final Fragment fragment = getSupportFragmentManager().findFragmentByTag(getDetailTag(-1));
		if (fragment instanceof SilentLoginWebViewFragment && transId == 2) {
			final SilentLoginWebViewFragment loginFragment = (SilentLoginWebViewFragment) fragment;
			// A missing flag reads as false, so that result starts the login as well.
			if (!message.getData().getBoolean("pinfailure")) {
				loginFragment.startLoginProcess();
			} else {
				// The count lives on the fragment: failures one and two clear the PIN and ask
				// again, the third reaches 3 and finishes the activity.
				loginFragment.countPinFailure++;
				loginFragment.removePin();
				// give up after three wrong PIN entries
				if (loginFragment.countPinFailure >= 3) {
					getActivity().finish();
				} else {
					loginFragment.showPinDialog();
				}
			}
		}
	}

	public static void startForMessageType(String messageType, Activity activity){
		// The application context suffices because the intent is started from the given activity.
		final Intent i = new Intent(SFApplication.getContext(),MessagesActivity.class);
		i.putExtra(BUNDLE_ARG_MESSAGE_TYPE, messageType);
		activity.startActivity(i);
	}

	@Override
	public void onDialogButtonClick(int id, int whichButton) {
		// Buttons other than positive and negative on dialog 32 are ignored; every other dialog id
		// goes to the view model.
		if (id == 32) {
			final Fragment fragment = getSupportFragmentManager().findFragmentByTag(getDetailTag(-1));
			if (fragment instanceof SilentLoginWebViewFragment) {
				switch (whichButton) {
					case Dialog.BUTTON_POSITIVE:
						((SilentLoginWebViewFragment)fragment).handleDialogResult(true);
						break;
					case Dialog.BUTTON_NEGATIVE:
						((SilentLoginWebViewFragment)fragment).handleDialogResult(false);
						break;
				}
			}
		} else {
			viewModel.notifyDialogButtonClick(id, whichButton);
		}
	}

	@Override
	public void openWebView(ListItem aItem, int adapterPosition) {
		// Items that are not web-view items are ignored.
		if (aItem instanceof WebViewListItem) {
			openWebView((WebViewListItem) aItem);
		}
	}

	public void openWebView(WebViewListItem aItem) {
		// The view model is obtained here when this is reached while it is still null.
		if (viewModel == null) {
			viewModel = obtainViewModel();
		}

		// Falls back to a plain web view when the URL does not need silent login or no user is
		// stored.
		if (!WebUtils.isSilentLoginUrl(aItem.getUrl()) || !SilentLoginHelper.hasBenutzer()) {
			WebViewOpenHelper.Companion.show(this, aItem.getUrl(), aItem.getTitle());
		} else {
			// Offers only the stored users whose bank code matches the item's.
			final List<Benutzer> benutzerList = DataManager.getInstance().mBenutzer.stream().filter(benutzer ->
					Objects.equals(benutzer.getBankCodeNumber(), aItem.getBlz())).collect(Collectors.toList());
			// This user is resolved by login name only to hide the postbox badge; the selection
			// uses the list above.
			final Benutzer user = HbciUtils.getBenutzerFor(aItem.getLoginName());
			if (user != null && aItem instanceof InboxWrapperListItem) {
				// Remove badge in case of click on postbox url
				NbfDependencies.INSTANCE.getNbfNavigationBadgeMarker().addHidePostboxBadge(user.getId());
			}
			webViewEntryWithUserSelection.getValue().openUserSelection(new WebViewEntryWithUserSelection
							.UserIndependentData(benutzerList, aItem.getUrl()), aItem.getTitle(),
					this);
		}
	}

	/**
	 * Called whenever the action mode ends, so the view model leaves edit mode even when the mode
	 * is closed from the UI.
	 */
	@Override
	public void onDestroyActionMode(ActionMode mode) {
		onExitEditMode();
		actionModeCallback = null;
	}

	@Override
	public void onEnterEditMode() {
		// This activity serves as the mode's callback; the returned mode is kept so onExitEditMode
		// can finish it.
		actionModeCallback = startSupportActionMode(this);
	}

	@Override
	public void onExitEditMode() {
		// The null check makes repeated exits no-ops.
		if (actionModeCallback != null) {
			viewModel.onExitEditMode();
			actionModeCallback.finish();
			actionModeCallback = null;
		}
	}

	@Override
	public void onSelectionChanged(Set<MessageItemBase> selectedItems) {

	}

	@Override
	public void requestInvalidateOptionsMenu() {
		// do nothing
	}

	@Override
	public FragmentActivity getActivity() {
		return this;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		// Every action item click counts as handled without further action.
		return true;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// Returning true lets the action mode start even though no menu items are added here.
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return true;
	}
}
