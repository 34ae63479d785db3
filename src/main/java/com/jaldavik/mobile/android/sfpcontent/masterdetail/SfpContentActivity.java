/*
 * Hosts the content list and its detail pane on top of the generic master-detail activity, and
 * decides for each item whether its URL opens inside the app or goes to another app through an
 * intent. A URL opens inside only when the teaser asks for an internal web view and the URL passes
 * isHttpsUrl. In two-pane mode, items that cannot be shown inside get an EmptyDetailFragment
 * placeholder. The flags openedUserSelected and isOpenExtWebView carry state from getFragment into
 * the external launch and into createDetailFragment. The activity is also the callback target for
 * the view model, the list adapter, the silent-login web view, permission results and dialog
 * buttons, and routes each of them to the detail fragment found under getDetailTag(-1).
 */
package com.jaldavik.mobile.android.sfpcontent.masterdetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.jaldavik.mobile.android.WebViewOpenHelper;
import com.jaldavik.mobile.android.base.PermissionHelper;
import com.jaldavik.mobile.android.base.SilentLoginHelper;
import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.masterdetail.MasterDetailBaseActivity;
import com.jaldavik.mobile.android.base.utils.WebUtils;
import com.jaldavik.mobile.android.sfpcontent.SfpPageTeaser;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.webviews.WebViewDialogCallback;
import com.jaldavik.smob.android.webviews.WebViewEntryWithUserSelection;
import com.jaldavik.smob.android.webviews.webviewfragments.SilentLoginWebViewFragment;
import com.jaldavik.smob.android.webviews.webviewfragments.WebViewFragment;

import org.koin.java.KoinJavaComponent;

import app.strings.StringTable;

public class SfpContentActivity extends
		MasterDetailBaseActivity<SfpContentItem, SfpContentViewModel> implements
		WebViewDialogCallback,
		PermissionHelper.PermissionCallback,
		SilentLoginWebViewFragment.Callback,
		SfpContentViewModel.Callback,
		SfpContentListAdapter.Callback,
		BaseDialogFragment.DialogCallbacks.ButtonListener {

	public static final String EXTRAS_NAVIGATION_ID = "NavigationItemContentList.extras.navId";

	/**
	 * Request code for the account-data login; executeTransaction and onHbciPostExecute act only
	 * on this value.
	 */
	public static final int REQUEST_ID_LOGIN = 2;

	private AlertDialog alert;
	/**
	 * openUserSelectedWebView sets this just before opening an item; getFragment reads it to
	 * decide whether to launch an external browser and then clears it.
	 */
	private boolean openedUserSelected = false;
	/**
	 * getFragment sets this when an item needs an external browser; createDetailFragment consumes
	 * it once to build the placeholder that has the open button.
	 */
	private boolean isOpenExtWebView = false;

	/**
	 * Resolved through Koin's inject when the activity is constructed; it lets the user pick an
	 * account before a silent-login URL is opened.
	 */
	protected WebViewEntryWithUserSelection webViewEntryWithUserSelection = KoinJavaComponent.<WebViewEntryWithUserSelection>inject(WebViewEntryWithUserSelection.class).getValue();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registers this activity as the view model's callback whenever a view model exists after
		// the base setup.
		if (viewModel != null) {
			viewModel.setCallback(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dismisses the alert dialog, if one was set, so it does not outlive the activity.
		if (alert != null) {
			alert.dismiss();
		}

		// Resets the callback on the HBCI helper that executeTransaction created with this
		// activity.
		if (viewModel != null && viewModel.getHbciUiHelper() != null) {
			viewModel.getHbciUiHelper().resetHbciCallback();
		}
	}

	@Override
	protected Fragment createMasterFragment() {
		return SfpContentListFragment.createInstance();
	}

	@Override
	protected Fragment createDetailFragment(SfpContentItem item) {
		SfpPageTeaser teaser = item.getPageTeaser();

		// getUrlErrorCode returns Integer.MIN_VALUE when there is nothing to report; any other
		// value is a string resource shown as a toast, and opening continues either way.
		int resId = WebUtils.getUrlErrorCode(teaser.getUrl());
		if (resId != Integer.MIN_VALUE) {
			Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_LONG).show();
		}

		//only items with a http/https url in db can be opened internally
		if (teaser.internalWebView() && WebUtils.isHttpsUrl(teaser.getUrl())) {
			Fragment fragment = null;
			// Items with a silent-login user get their fragment from the silent-login manager; all
			// other items get a plain web view fragment for the URL.
			if (item.getSilentLoginUser() != null) {
				fragment = SFApplication.getInstance().getSilentLoginManager().getSilentLoginFragment(null, teaser.getUrl(), item.getSilentLoginUser());
			} else {
				fragment = WebViewFragment.newInstance(null, teaser.getUrl(), null);
			}
			return fragment;
		} else {
			// In one-pane mode no placeholder is built, so the method returns null for items that
			// open outside the app.
			if (viewModel.isTwoPane()) {
				//if a item can't be opened internally the empty view is been shown
				if (isOpenExtWebView) {   // open extern browser button is only needed in the first call
					// Clearing the flag here means only the first placeholder after an external
					// open carries the URL and title; a later rebuild shows the generic open-entry
					// text with no button.
					isOpenExtWebView = false;
					return EmptyDetailFragment.newInstance(getString(R.string.produkte_empty_view_open_extern_webview), teaser.getUrl(), teaser.getTeaserTitle());
				} else {
					return EmptyDetailFragment.newInstance(getString(R.string.produkte_empty_view_open_entry), null, null);
				}
			}
		}

		return null;
	}

	@Override
	protected SfpContentViewModel obtainViewModel() {
		// Built through the application's view model factory and scoped to this activity, so the
		// same instance survives configuration changes.
		SfpContentViewModel sfpContentViewModel = new ViewModelProvider(this, BankingApplication.getInstance().getViewModelFactory()).get(SfpContentViewModel.class);
		sfpContentViewModel.setCallback(this);

		return sfpContentViewModel;
	}

	@Override
	public Fragment getFragment(String fragmentTag, SfpContentItem item) {
		// Reuses a fragment already kept under this tag in pendingFragments, if there is one.
		Fragment fragment = pendingFragments.get(fragmentTag);
		SfpPageTeaser teaser = item.getPageTeaser();

		// Uses the same test as createDetailFragment: any item not eligible for the internal web
		// view is flagged for the placeholder, and it is launched with ACTION_VIEW only when the
		// user tapped it, not when it was selected automatically.
		if (!teaser.internalWebView() || !WebUtils.isHttpsUrl(teaser.getUrl())) {
			isOpenExtWebView = true;
			if (openedUserSelected) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(teaser.getUrl()));
				startActivity(intent);
			}
		}

		// Reset on every call, so one tap cannot trigger a second external launch on a later
		// selection.
		openedUserSelected = false;

		//need to create a new detail fragment if there is no fragment or the fragment is a empty view detail fragment in a one pane view
		return (fragment == null || (fragment instanceof EmptyDetailFragment && !viewModel.isTwoPane())) ? createDetailFragment(item) : fragment;
	}

	@Override
	public void showOpenDocumentDialog() {

		// Dialog id 32 ties this dialog to onDialogButtonClick, which forwards the user's choice
		// to a silent-login fragment.
		BaseDialogFragment.createTwoButtonDialog(32,
						this.getString(R.string.app_name),
						this.getString(R.string.download_two_button_dialog_message),
						this.getString(R.string.download_two_button_dialog_positiv),
						this.getString(R.string.download_two_button_dialog_negativ))
				.show(getSupportFragmentManager());

	}

	/**
	 * PermissionCallback
	 */
	@Override
	public void runPermissionAction(int requestCode, PermissionHelper.PermissionCallback.Action action) {
		// Only request code 6782 is forwarded, and only when the current detail fragment is a
		// WebViewFragment; every other result is ignored.
		Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(getDetailTag(-1));

		if (requestCode == 6782
				&& currentFragment instanceof WebViewFragment ) {

			((WebViewFragment)currentFragment).onCameraPermissionResult(action);

		}
	}

	@Override
	public void executeTransaction(Konto konto, int requestCode) {
		// Only the login request code starts an account-data fetch; the helper is stored on the
		// view model so that onDestroy can reset it later.
		if (requestCode == REQUEST_ID_LOGIN) {
			viewModel.setHbciUiHelper(HbciTransactionTaskUiHelperImpl.create(this, requestCode, konto, getString(R.string.pin_eingabe_tan_verfahren_aktualisieren)));
			viewModel.getHbciUiHelper().setProgressDialogTitle(getString(R.string.kontodaten_aktualisieren));

			HbciTransactionTaskManager.getInstance().executeGetAccountData(viewModel.getHbciUiHelper(), konto, this, false, true);
		}
	}

	private void showDetailEmptyView(String emptyViewText, String url, String articleTitle) {
		// Cast to MutableLiveData so that this activity can write the flag the view model exposes.
		MutableLiveData<Boolean> liveData = (MutableLiveData<Boolean>) ((SfpContentViewModel) viewModel).getDetailEmptyViewVisible();
		// Removing earlier observers stops repeated calls from stacking listeners that would each
		// add a placeholder.
		liveData.removeObservers(this);
		// The observer resets the flag to false before adding the fragment, so each true value
		// adds exactly one placeholder, and the false it sets fails the check.
		liveData.observe(this, isVisible -> {
			if (Boolean.TRUE.equals(isVisible)) {
				liveData.setValue(false);
				// The placeholder is added over the detail container under the detail tag and
				// pushed to the back stack, so pressing Back removes it.
				getSupportFragmentManager()
						.beginTransaction()
						.add(R.id.detail, EmptyDetailFragment.newInstance(emptyViewText, url, articleTitle), getDetailTag(-1))
						.addToBackStack(null)
						.commit();
			}
		});
		// postValue delivers on the main thread later, and a lifecycle-bound observer runs only
		// while the activity is at least started.
		liveData.postValue(true);
	}

	/**
	 * SilentLoginWebViewFragment.Callback implementation
	 */
	@Override
	public void onCancelPinDialog() {
		// Two-pane mode shows a login-error placeholder and marks the list reselectable so the
		// same entry can be tapped again; one-pane mode simply goes back.
		if (viewModel != null) {
			if (viewModel.isTwoPane()) {
				showDetailEmptyView(getString(R.string.produkte_empty_view_login_error), null, null);
				((SfpContentViewModel) viewModel).reselectable = true;
			} else {
				onBackPressed();
			}
		}
	}

	/**
	 * SilentLoginWebViewFragment.Callback implementation
	 */
	@Override
	public void onHbciPostExecute(final int requestCode, Message msg) {
		// after pin is dismissed or loaded successfully
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(getDetailTag(-1));
		if (fragment instanceof SilentLoginWebViewFragment &&
				requestCode == REQUEST_ID_LOGIN) {

			SilentLoginWebViewFragment slFragment = (SilentLoginWebViewFragment) fragment;
			// A true pinfailure flag in the message data means no PIN was obtained; a status of
			// canceled, in any letter case, means the bank side canceled.
			final boolean gotPin = !msg.getData().getBoolean("pinfailure");
			final boolean bankCanceled = msg.getData().getString("MSG_HBCI_STATUS", "")
					.equalsIgnoreCase("canceled");

			// There are three outcomes. A PIN with no cancel starts the login. A missing PIN
			// counts a failure, clears the stored PIN and asks again, until the third failure
			// finishes the activity. A bank cancel with a PIN just asks again. Example: failures 1
			// and 2 show the dialog again, and failure 3 reaches 3 >= 3 and closes the activity.
			if (gotPin && !bankCanceled) {
				slFragment.startLoginProcess();
			} else if (!gotPin) {

				slFragment.countPinFailure++;
				slFragment.removePin();

				if (slFragment.countPinFailure >= 3) {
					getActivity().finish();
				} else {
					slFragment.showPinDialog();
				}
			} else if (bankCanceled) {
				slFragment.showPinDialog();
			}
		}
	}

	@Override
	public void showEmptyDetailFragmentInitial() {
		// This can run before a view model has been assigned, so one is obtained on demand.
		if (viewModel == null) {
			viewModel = obtainViewModel();
		}

		if (viewModel.isTwoPane()) {
			showDetailEmptyView(getString(R.string.produkte_empty_view_open_entry), null, null);
			((SfpContentViewModel) viewModel).reselectable = true;
		}
	}

	@Override
	public void openWebViewInitial(SfpContentItem item, int position) {
		openWebView(item, position, false);
	}

	@Override
	public void openUserSelectedWebView(SfpContentItem item, int position) {
		// Marking this open as user-initiated lets getFragment launch an external browser for this
		// tap.
		openedUserSelected = true;
		openWebView(item, position, true);
	}

	/**
	 * Eligible URLs open through the in-app web view helper, or through account selection when the
	 * URL is a silent-login URL and SilentLoginHelper reports a user. All other URLs go to another
	 * app through an intent whose action comes from StringTable.
	 */
	private void openWebView(SfpContentItem item, int position, boolean loginSelected) {
		SfpPageTeaser teaser = item.getPageTeaser();
		//only items with https url in db can be opened in a webview fragment as activity
		if (teaser.internalWebView() && WebUtils.isHttpsUrl(teaser.getUrl())) {
			int resId = WebUtils.getUrlErrorCode(teaser.getUrl());
			if (resId != Integer.MIN_VALUE) {
				Toast.makeText(getApplicationContext(), resId, Toast.LENGTH_LONG).show();
			}

			if (WebUtils.isSilentLoginUrl(teaser.getUrl()) && SilentLoginHelper.hasBenutzer()) {
				// Passes the list from getAllBenutzerForBrandingBlz, together with the URL and the
				// item title, to the user selection, with this activity as the context.
				webViewEntryWithUserSelection.openUserSelection(new WebViewEntryWithUserSelection.UserIndependentData(HbciUtils.getAllBenutzerForBrandingBlz(), teaser.getUrl()), item.getTitle(), this);
			} else {
				WebViewOpenHelper.Companion.show(this, teaser.getUrl(), item.getTitle());
			}

		}
		else {
			Uri uri = Uri.parse(teaser.getUrl());
			String intentStr = StringTable.get(696);
			Intent intent = new Intent(intentStr, uri);
			startActivity(intent);
		}
	}

	/**
	 * BaseDialogFragment.DialogCallbacks.ButtonListener implementation
	 */
	@Override
	public void onDialogButtonClick(int dialogId, int buttonId) {
		// Only dialog 32, raised by showOpenDocumentDialog, is handled here; the positive and
		// negative buttons pass true or false to the silent-login fragment, and any other button
		// is ignored.
		if (dialogId == 32) {
			Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(getDetailTag(-1));
			if (currentFragment instanceof SilentLoginWebViewFragment) {
				switch (buttonId) {
					case DialogInterface.BUTTON_POSITIVE:
						((SilentLoginWebViewFragment) currentFragment).handleDialogResult(true);
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						((SilentLoginWebViewFragment) currentFragment).handleDialogResult(false);
						break;
				}
			}
		}
	}

	@Override
	public BaseFragmentActivity getActivity() {
		// Returns this instance, which the PIN handling above uses to finish the activity.
		return this;
	}
}
