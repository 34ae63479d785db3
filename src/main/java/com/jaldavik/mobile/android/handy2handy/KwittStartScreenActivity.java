/*
 * Runs the start screen, which holds a recents fragment inside a swipe-to-refresh container and
 * lets a floating button move first to an add-event fragment and then to event creation. The
 * screen state and the contact-sync status come as LiveData from KwittMainViewModel, and the
 * observers set the button icon, the title, a status snackbar and the refresh spinner. Contact
 * sync only starts in runPermissionAction once the contacts permission is granted. If it is
 * denied, the screen hands over to NoPermissionsActivity. Results from settings, the party manager
 * and event creation either reload data or pop the add-event fragment.
 */
package com.jaldavik.mobile.android.handy2handy;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.strings.StringTable;

import com.google.android.material.snackbar.Snackbar;
import com.jaldavik.mobile.android.base.PermissionHelper;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.base.view.AnimatedFloatingActionButton;
import com.jaldavik.mobile.android.base.view.BetterSwipeRefreshLayout;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.mobile.android.handy2handy.contact.ContactManager;
import com.jaldavik.mobile.android.handy2handy.contact.contactdetail.ContactDetailActivity;
import com.jaldavik.mobile.android.handy2handy.contact.contactlist.AddEventFragment;
import com.jaldavik.mobile.android.handy2handy.contact.contactlist.NoPermissionsActivity;
import com.jaldavik.mobile.android.handy2handy.event.eventcreate.KwittEventCreateActivity;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.recent.RecentsFragment;
import com.jaldavik.mobile.android.handy2handy.setting.SettingsActivity;
import com.jaldavik.mobile.android.handy2handy.utils.H2HToast;

public class KwittStartScreenActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, ContactManager.ContactCallback, BaseDialogFragment.DialogCallbacks.ButtonListener, PermissionHelper.PermissionCallback
{
	public static final String TAG = LogUtils.getLogTag(KwittStartScreenActivity.class);

	/**
	 * Request codes are matched in onActivityResult, and the two RESULT_CODE values are the result
	 * codes that the settings screen may return.
	 */
	public static final int REQUEST_CODE_GOTO_SETTINGS    = 100;
	public static final int RESULT_CODE_REFRESH_CONTACTS_FROM_PERSISTENCE = 101;
	public static final int RESULT_CODE_TRIGGER_CONTACT_SYNC = 102;

	public static final int REQUEST_CODE_CREATE_EVENT     = 103;

	public static final int REQUEST_CODE_EDIT_EVENT       = 104;

	public static final int REQUEST_CODE_GOTO_PARTY_MANAGER       = 200;

	public static final int PERMISSIONS_REQUEST_READ_CONTACTS			= 1;

	private static final int DIALOG_ID_KWITT_COPY_CONTACTS				= 9;

	/**
	 * Starts this screen and finishes the caller. FLAG_ACTIVITY_FORWARD_RESULT passes the caller's
	 * result target on, so a result set here goes to whoever started the caller.
	 */
	public static void openActivity(Activity activity)
	{
		Intent intent = new Intent(activity, KwittStartScreenActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		activity.startActivity(intent);
		activity.finish();
	}

    private BetterSwipeRefreshLayout swipeRefreshLayout;
    private FrameLayout fragmentContainer;
    private KwittMainViewModel viewmodel;
	private Snackbar syncStatusSnackbar;
	private ContactManager.DialogCallback copyContactsDialogCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		viewmodel = new ViewModelProvider(this).get(KwittMainViewModel.class);

		setContentView(R.layout.activity_recents);
		swipeRefreshLayout = findViewById(R.id.h2h_swipe_refresh_layout);
		swipeRefreshLayout.setOnRefreshListener(this);
		fragmentContainer = findViewById(R.id.h2h_fragment_container);
		FragmentManager fragmentManager = getSupportFragmentManager();
		RecentsFragment recentsFragment = (RecentsFragment) fragmentManager.findFragmentByTag(RecentsFragment.TAG);
		// The recents fragment is added only on a first start. After recreation, either the view
		// model is already initialized or the fragment manager has restored the tagged fragment,
		// so no second copy is added.
		if (!viewmodel.isInitialized() && recentsFragment == null)
		{
			recentsFragment = new RecentsFragment();
			fragmentManager.beginTransaction()
					.add(fragmentContainer.getId(), recentsFragment, RecentsFragment.TAG)
					.commit();
		}
		// This runs on every onCreate, so after recreation the view model is given the current
		// activity instance.
		viewmodel.setActivity(this);

		AnimatedFloatingActionButton fab = findViewById(R.id.h2h_fab);

		// The button does different things by state. In ShowRecents it swaps in AddEventFragment,
		// and in AddEvent it starts event creation for a result.
		fab.setOnClickListener(view ->{
			switch (viewmodel.getScreenState().getValue()) {
				case ShowRecents:
					FragmentManager fragmentManager1 = getSupportFragmentManager();
					FragmentTransaction transaction = fragmentManager1.beginTransaction();
					transaction.setCustomAnimations(
							R.anim.fragment_slide_right_enter,
							R.anim.fragment_slide_left_exit,
							R.anim.fragment_slide_left_enter,
							R.anim.fragment_slide_right_exit
					);
					// The back stack entry lets Back return to recents. onActivityResult pops the
					// same entry after an event is created successfully.
					transaction.addToBackStack(null);
					transaction.replace(R.id.h2h_fragment_container, new AddEventFragment(), AddEventFragment.TAG);
					transaction.commit();
					break;
				case AddEvent:
					Intent intent = new Intent(this, KwittEventCreateActivity.class);
					startActivityForResult(intent, KwittStartScreenActivity.REQUEST_CODE_CREATE_EVENT);
					break;
			}

		});

		viewmodel.getScreenState().observe(this, uiState->{
				// The swipe layout's child is cleared first and set again only in ShowRecents, to
				// the recents fragment found by tag. In AddEvent it is left without a child.
				swipeRefreshLayout.setChild(null);
				switch (uiState) {
					case ShowRecents:
						fab.animateFab(R.drawable.ic_add_white_24dp);
						FragmentManager fragmentManager12 = getSupportFragmentManager();
						swipeRefreshLayout.setChild(fragmentManager12.findFragmentByTag(RecentsFragment.TAG));
						setTitle(R.string.h2h_title_favorites);
						break;
					case AddEvent:
						fab.animateFab(R.drawable.nbf_ic_user_plus_circle_m);
						setTitle(R.string.h2h_title_all_contacts);
						break;
				}
			}
		);
		viewmodel.getSyncStatus().observe(this, this::onNewSyncStatus);

		// The contact sync is started in runPermissionAction once the permission is granted
		SFApplication.getInstance().getPermissionHelper().executeAfterPermissions(this, this, PERMISSIONS_REQUEST_READ_CONTACTS, new String[]{StringTable.get(12202)}, PermissionHelper.BlockMode.BLOCK_ON_SECOND_REQUEST);
	}

	/**
	 * Maps a sync status to snackbar text and a duration: indefinite while parsing or syncing,
	 * short for DONE and long for all others. A visible snackbar is reused if it is indefinite (a
	 * progress one) or the status is ERROR. Otherwise a new one is made only for progress states.
	 * Example: SYNC_CONTACTS creates an indefinite snackbar. DONE then arrives while it is shown,
	 * so its text changes, its duration becomes short, and show() is called again. If DONE arrives
	 * with no snackbar showing, the field becomes null and nothing is shown.
	 */
	private void onNewSyncStatus(ContactManager.SyncStatus syncStatus) {
		int h2h_sync_status_text_resId;
		switch (syncStatus){
			case PARSE_LOCAL_CONTACTS:	h2h_sync_status_text_resId = R.string.h2h_sync_status_parse_local_contacts;	break;
			case SYNC_CONTACTS:			h2h_sync_status_text_resId = R.string.h2h_sync_status_sync_contacts;	break;
			case DONE: 					h2h_sync_status_text_resId = R.string.h2h_sync_status_done;	break;
			case DONE_BUT_HINT_FOR_DEACTIVE_AUTO_SYNC: 	h2h_sync_status_text_resId = R.string.h2h_sync_status_done_but_hint;	break;
			default: 					h2h_sync_status_text_resId = R.string.h2h_sync_status_error;
		}

		boolean showProgressbar = syncStatus.equals(ContactManager.SyncStatus.PARSE_LOCAL_CONTACTS) || syncStatus.equals(ContactManager.SyncStatus.SYNC_CONTACTS);
		int snackbarDuration = Snackbar.LENGTH_LONG;
		if (showProgressbar)
			snackbarDuration = Snackbar.LENGTH_INDEFINITE;
		else if (syncStatus.equals(ContactManager.SyncStatus.DONE))
			snackbarDuration = Snackbar.LENGTH_SHORT;

		if (syncStatusSnackbar != null
				&& syncStatusSnackbar.isShown()
				&& (syncStatusSnackbar.getDuration()==Snackbar.LENGTH_INDEFINITE || syncStatus.equals(ContactManager.SyncStatus.ERROR)))
		{
			syncStatusSnackbar.setText(h2h_sync_status_text_resId);
			syncStatusSnackbar.setDuration(snackbarDuration);
		}
		else
		{
			if (showProgressbar)
				syncStatusSnackbar = Snackbar.make(fragmentContainer, h2h_sync_status_text_resId, snackbarDuration);
			else
				syncStatusSnackbar = null;
		}

		if (syncStatusSnackbar!=null)
			syncStatusSnackbar.show();

		// The refresh spinner runs only while parsing or syncing, matching the indefinite
		// snackbar.
		swipeRefreshLayout.setRefreshing(showProgressbar);
	}

	@Override
	public void onRefresh() {
		viewmodel.doStartSyncContacts(false);
		TrackingUtils.track(TrackingEvent.H2_KL_REFRESH_ZULETZT_KONTAKTE_SWIPE);
	}

	@Override
	public void runPermissionAction(int requestCode, PermissionHelper.PermissionCallback.Action action) {
		switch (requestCode) {
			case (PERMISSIONS_REQUEST_READ_CONTACTS): {
				switch (action) {
					case ALLOW:
						viewmodel.startSync();

						// Open the contact details if a contact was passed with the intent
						if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("contact")) {
							ContactDetailActivity.openActivity(this, (H2HContact) getIntent().getExtras().get("contact"));
						}
						break;
					case DENY:
					case BLOCK:
						NoPermissionsActivity.openActivity(this);
						finish();
						break;
				}
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// While a contact sync runs, every menu item is refused with a toast and passed to super,
		// so settings and manual refresh cannot start mid-sync.
		if (viewmodel.isContactSyncRunning()) {
			H2HToast.showInsignificantToast(this, R.string.h2h_contactlist_blocked_user_info_during_contact_sync);
		} else {
			if (item.getItemId() == R.id.menu_settings) {
				Intent settingsIntent = new Intent(this, SettingsActivity.class);
				startActivityForResult(settingsIntent, REQUEST_CODE_GOTO_SETTINGS);
				return true;
			} else if (item.getItemId() == R.id.h2h_contact_list_menu_refresh) {
				viewmodel.doStartSyncContacts(false);
				TrackingUtils.track(TrackingEvent.H2_KL_REFRESH_ZULETZT_KONTAKTE_ACTIONBAR);
				return true;
			}

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDialogButtonClick(int dialogId, int buttonWhich) {
		// Clicks are routed to the callback stored by showCopyContactsDialog. Other dialog ids, a
		// missing callback and other buttons such as neutral are ignored.
		if (dialogId == DIALOG_ID_KWITT_COPY_CONTACTS && copyContactsDialogCallback != null)
			switch (buttonWhich){
				case Dialog.BUTTON_NEGATIVE:
					copyContactsDialogCallback.handleCopyDialogResult(false);
					break;
				case Dialog.BUTTON_POSITIVE:
					copyContactsDialogCallback.handleCopyDialogResult(true);
					break;
			}
	}

	/**
	 * Opens contact details only when no sync is running and the contact is non-null and not
	 * blocked. Every other case only shows a toast.
	 */
	public void onShowContactDetails(H2HContact contact) {
		if (!viewmodel.isContactSyncRunning()) {
			if (contact == null || contact.isBlocked())
				H2HToast.showInsignificantToast(getApplicationContext(), R.string.h2h_contactlist_blocked_user_info);
			else
				ContactDetailActivity.openActivity(this, contact);
		}
		else
		{
			H2HToast.showInsignificantToast(getApplicationContext(), R.string.h2h_contactlist_blocked_user_info_during_contact_sync);
		}
	}

	public KwittMainViewModel getViewmodel(){
        return viewmodel;
    }

	/**
	 * Callback pair for a send operation: onSuccess, or onError with an error code.
	 */
	public interface SendTransactionCallbacks
	{
		void onSuccess();

		void onError(int errorCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Settings may ask for a reload from persistence or a fresh sync, and its other result
		// codes do nothing. Returning from the party manager always syncs.
		switch (requestCode)
		{
			case REQUEST_CODE_GOTO_SETTINGS:
			{
				if (resultCode==RESULT_CODE_REFRESH_CONTACTS_FROM_PERSISTENCE)
					viewmodel.createRecentConversationsList();
				else if (resultCode==RESULT_CODE_TRIGGER_CONTACT_SYNC)
					viewmodel.doStartSyncContacts(false);
			}
			break;
			case REQUEST_CODE_GOTO_PARTY_MANAGER:
			{
				viewmodel.doStartSyncContacts(false);
			}
			break;
			case REQUEST_CODE_CREATE_EVENT: {
				if (resultCode == RESULT_OK) {
					// Pops only while the state is still AddEvent, so a successful event creation
					// removes the add-event fragment and returns to recents. popBackStackImmediate
					// runs the pop at once.
					if (KwittMainViewModel.KwittMainScreenState.AddEvent.equals(viewmodel.getScreenState().getValue()))
					{
						getSupportFragmentManager().popBackStackImmediate();
					}
				}
   			}
			break;
		}
	}

	@Override
	public ContentResolver getContentResolver() {
		return super.getContentResolver();
	}

	@Override
	public void showCopyContactsDialog(ContactManager.DialogCallback callback) {

		// The callback is kept in a field before the dialog is shown, so onDialogButtonClick can
		// reach it. A later call replaces it.
		copyContactsDialogCallback = callback;

		BaseDialogFragment.createTwoButtonDialog(DIALOG_ID_KWITT_COPY_CONTACTS, getString(R.string.h2h_dialog_title_sim_contacts), getString(R.string.h2h_dialog_sim_contacts_info), getString(R.string.h2h_dialog_button_copy_contacts), getString(R.string.h2h_dialog_button_skip))
				.show(getSupportFragmentManager());
	}
}
