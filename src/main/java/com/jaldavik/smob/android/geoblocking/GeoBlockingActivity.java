/*
 * Runs a four-step geoblocking flow (account list, card list, country list, country details) by
 * swapping one fragment at a time into a single container. The chosen account, card and country,
 * the account count and the country-list selection and filter live in fields that survive
 * recreation through the saved state, and createBundle copies them into each new fragment's
 * arguments. Fragments move the flow forward with navigateToStep, passing an Intent whose extras
 * update those fields and name the next view. A missing RESULT_OK extra ends the activity as
 * cancelled. Back presses walk the steps in reverse, and HBCI results reaching onHbciPostExecute
 * are routed by request id to the card-list, country-detail or country-list fragment, found by its
 * tag.
 */
package com.jaldavik.smob.android.geoblocking;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.BaseProgressDialogFragment;
import com.jaldavik.mobile.android.base.app.INavigationCallback;
import com.jaldavik.mobile.android.base.tracking.TrackingScreen;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.BaseHbciViewModelActivity;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.app.StarMoneyToast;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.data.DataManager;

/**
 * Fragments and dialogs all report back to this one object: step changes through
 * INavigationCallback, the deactivation question through the country list's DialogCallback, and
 * the answer through the dialog button listener.
 */
public class GeoBlockingActivity extends BaseHbciViewModelActivity
	implements GeoBlockingActivityCallback, INavigationCallback,
	GeoBlockingCountryListFragment.DialogCallback, BaseDialogFragment.DialogCallbacks.ButtonListener {

	private static final String TAG = LogUtils
		.getLogTag(GeoBlockingActivity.class);
	/**
	 * These keys serve three roles at once: Intent extras sent by the fragments, fragment argument
	 * keys in createBundle, and saved-state keys.
	 */
	public static final String INTENT_CURR_FRAGMENT = "INTENT_CURR_FRAGMENT";
	public static final String INTENT_NEXT_VIEW = "INTENT_NEXT_VIEW";
	public static final String INTENT_KONTO_ID = "INTENT_KONTO_ID";
	public static final String INTENT_KARTEN_ID = "INTENT_KARTEN_ID";
	public static final String INTENT_COUNTRY_ID = "INTENT_COUNTRY_ID";
	public static final String INTENT_ANZAHL_KONTEN = "INTENT_ANZAHL_KONTEN";
	public static final String INTENT_COUNTRYLIST_ITEM_ID = "INTENT_COUNTRYLIST_ITEM_ID";
	public static final String INTENT_COUNTRYLIST_FILTER_CONSTRAINT = "INTENT_COUNTRYLIST_FILTER_CONSTRAINT";
	public static final String INTENT_DO_REFRESH = "INTENT_DO_REFRESH";
	public static final String RESULT_OK = "RESULT_OK";

	/**
	 * Each tag is given to replace() when a step is shown and later used with findFragmentByTag to
	 * reach that step's fragment when an HBCI result arrives.
	 */
	private static final String TAG_ACCOUNT_LIST = "TAG_ACCOUNT_LIST";
	protected static final String TAG_CARD_LIST = "TAG_CARD_LIST";
	protected static final String TAG_COUNTRY_LIST = "TAG_COUNTRY_LIST";
	protected static final String TAG_COUNTRY_DETAILS = "TAG_COUNTRY_DETAILS";

	/**
	 * Matched in onHbciPostExecute, where each id selects the one fragment whose result handler
	 * runs.
	 */
	protected static final int REQUEST_ID_DKBVK = 1;
	protected static final int REQIEST_ID_DKGBA = 2;
	protected static final int REQIEST_ID_DKGBS = 3;

	/**
	 * Stored in currentFragmentId and read from INTENT_NEXT_VIEW. A value outside 1 to 4 matches
	 * no switch case, so no fragment is created and executeFragment does nothing.
	 */
	public static final int VIEW_ACCOUNT_LIST = 1;
	public static final int VIEW_CARD_LIST = 2;
	public static final int VIEW_COUNTRY_LIST = 3;
	public static final int VIEW_COUNTRY_DETAILS = 4;

	private int currentFragmentId = VIEW_ACCOUNT_LIST;
	/**
	 * -1 is the "no account chosen" value; it is also the default when the key is absent from a
	 * bundle or intent.
	 */
	private long kontoId = -1;
	private String kartenId = StringTable.get(8046);
	private String countryId = StringTable.get(8046);
	/**
	 * Only onBackPressed reads this: with more than one account, back from the card list returns
	 * to the account list. It is not put into fragment arguments.
	 */
	private int anzahlKonten = 0;
	/**
	 * Selection and filter of the country list, kept here so returning from country details can
	 * rebuild the list in the same state.
	 */
	private int countryListSelItemId = 0;
	private String countryListFilterConstraint = StringTable.get(8046);

	/**
	 * Compared in onDialogButtonClick to recognise the answer to the deactivation question.
	 */
	private static final int DIALOG_ID_USE_CARD_ABROAD = 16;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.geoblocking_activity);

		// On first start the shared kontokarten cache in DataManager is cleared and the account
		// list is shown. On recreation the fragment manager restores the displayed fragment
		// itself, so only the fields are read back.
		if (savedInstanceState == null) {
			DataManager.getInstance().kontokarten = null;

			kontoId = -1;
			currentFragmentId = VIEW_ACCOUNT_LIST;
			Fragment firstFragment = GeoBlockingAccountListFragment
				.createInstance(this, createBundle());
			executeFragment(firstFragment, TAG_ACCOUNT_LIST);
		} else {
			currentFragmentId = savedInstanceState.getInt(INTENT_CURR_FRAGMENT,
				                                             VIEW_ACCOUNT_LIST);
			kontoId = savedInstanceState.getLong(INTENT_KONTO_ID, -1);
			// Missing string keys fall back to "" here, not to the initial field values.
			kartenId = savedInstanceState.getString(INTENT_KARTEN_ID, "");
			countryId = savedInstanceState.getString(INTENT_COUNTRY_ID, "");
			anzahlKonten = savedInstanceState.getInt(INTENT_ANZAHL_KONTEN, 0);
			countryListSelItemId = savedInstanceState.getInt(INTENT_COUNTRYLIST_ITEM_ID, 0);
			countryListFilterConstraint = savedInstanceState.getString(INTENT_COUNTRYLIST_FILTER_CONSTRAINT, "");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putInt(INTENT_CURR_FRAGMENT, currentFragmentId);
			outState.putLong(INTENT_KONTO_ID, kontoId);
			outState.putString(INTENT_KARTEN_ID, kartenId);
			outState.putString(INTENT_COUNTRY_ID, countryId);
			outState.putInt(INTENT_ANZAHL_KONTEN, anzahlKonten);
			outState.putInt(INTENT_COUNTRYLIST_ITEM_ID, countryListSelItemId);
			outState.putString(INTENT_COUNTRYLIST_FILTER_CONSTRAINT, countryListFilterConstraint);
		}
	}

	@Override
	protected BaseFragmentActivity.ToolbarConfig getToolbarConfig(boolean useV2Base) {
		int container = R.id.geoblocking_fragment_container;
		return new BaseFragmentActivity.ToolbarConfig(R.layout.geoblocking_activity,
			R.id.t_toolbar, container);
	}

	/**
	 * The title goes into the custom toolbar's text view, and the toolbar spinner is hidden so the
	 * title is visible in its place.
	 */
	@Override
	public void setTitle(CharSequence title) {
		View spinner = findViewById(R.id.s_spinner);
		spinner.setVisibility(View.GONE);
		((TextView) findViewById(R.id.tv_toolbar_title)).setText(title);
	}

	@Override
	protected void onStart() {
		super.onStart();
		//send tracking event
		TrackingUtils.track(TrackingScreen.GEOBLOCKING);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleaning up when on the way to background
		if (isFinishing()) {
			// Reset only when the activity is really finishing, not on a plain trip to the
			// background.
			kontoId = -1;
		}
	}

	/**
	 * Fields are overwritten only for extras that are present; absent ones keep their previous
	 * values. createBundle runs after those updates, so the new fragment sees them. Example: an
	 * intent with RESULT_OK and INTENT_NEXT_VIEW = VIEW_COUNTRY_LIST sets currentFragmentId to 3
	 * and shows a country list built with the stored account and card.
	 */
	private void callNextFragmentOnPhone(Intent callingIntent) {
		// detect cancel
		if (!callingIntent.hasExtra(RESULT_OK)) {
			callFinish(Activity.RESULT_CANCELED);
			return;
		}
		// store variables
		if (callingIntent.hasExtra(INTENT_KONTO_ID)) {
			kontoId = callingIntent.getLongExtra(INTENT_KONTO_ID, -1);
		}
		if (callingIntent.hasExtra(INTENT_ANZAHL_KONTEN)) {
			anzahlKonten = callingIntent.getIntExtra(INTENT_ANZAHL_KONTEN, 0);
		}
		if (callingIntent.hasExtra(INTENT_KARTEN_ID)) {
			kartenId = callingIntent.getStringExtra(INTENT_KARTEN_ID);
		}
		if (callingIntent.hasExtra(INTENT_COUNTRY_ID)) {
			countryId = callingIntent.getStringExtra(INTENT_COUNTRY_ID);
		}
		if (callingIntent.hasExtra(INTENT_COUNTRYLIST_ITEM_ID)) {
			countryListSelItemId = callingIntent.getIntExtra(INTENT_COUNTRYLIST_ITEM_ID, 0);
		}
		if (callingIntent.hasExtra(INTENT_COUNTRYLIST_FILTER_CONSTRAINT)) {
			countryListFilterConstraint = callingIntent.getStringExtra(INTENT_COUNTRYLIST_FILTER_CONSTRAINT);
		}
		Bundle bundle = createBundle();
		// Without INTENT_NEXT_VIEW the flow falls back to the account list.
		currentFragmentId = callingIntent.getIntExtra(INTENT_NEXT_VIEW,
			VIEW_ACCOUNT_LIST);

		// execute next fragment
		Fragment newFragment = null;
		String tag = null;

		switch (currentFragmentId) {
			case VIEW_ACCOUNT_LIST:
				newFragment = GeoBlockingAccountListFragment.createInstance(
					this, bundle);
				tag = TAG_ACCOUNT_LIST;
				break;
			case VIEW_CARD_LIST:
				// Entering the card list going forward asks it to fetch card holdings. Back
				// navigation passes false instead, so the card list only redraws.
				bundle.putBoolean(GeoBlockingActivity.INTENT_DO_REFRESH, true);
				newFragment = GeoBlockingCardListFragment
					.createInstance(this, bundle);
				tag = TAG_CARD_LIST;
				break;
			case VIEW_COUNTRY_LIST:
				newFragment = GeoBlockingCountryListFragment.createInstance(
					this, bundle);
				tag = TAG_COUNTRY_LIST;
				break;
			case VIEW_COUNTRY_DETAILS:
				newFragment = GeoBlockingCountryDetailFragment.createInstance(
					this, bundle);
				tag = TAG_COUNTRY_DETAILS;
				break;
		}

		executeFragment(newFragment, tag);
	}

	/**
	 * Each step maps to its predecessor. From the account list, or from the card list with at most
	 * one account, the activity finishes with RESULT_CANCELED and newFragment stays null.
	 */
	@Override
	public void onBackPressed() {
		Fragment newFragment = null;
		String tag = null;
		Bundle bundle = createBundle();
		switch (currentFragmentId) {
			case VIEW_ACCOUNT_LIST:
				callFinish(RESULT_CANCELED);
				break;
			case VIEW_CARD_LIST:
				if (anzahlKonten > 1) {
					currentFragmentId = VIEW_ACCOUNT_LIST;
					newFragment = GeoBlockingAccountListFragment
						.createInstance(this, bundle);
					tag = TAG_ACCOUNT_LIST;
				} else {
					callFinish(RESULT_CANCELED);
				}
				break;
			case VIEW_COUNTRY_LIST:
				currentFragmentId = VIEW_CARD_LIST;
				// Leaving the country list backwards drops its selection and filter, so a later
				// visit starts unfiltered.
				countryListSelItemId = 0;
				countryListFilterConstraint = "";
				bundle.putBoolean(INTENT_DO_REFRESH, false);
				newFragment = GeoBlockingCardListFragment.createInstance(this,
					bundle);
				tag = TAG_CARD_LIST;
				break;
			case VIEW_COUNTRY_DETAILS:
				currentFragmentId = VIEW_COUNTRY_LIST;
				newFragment = GeoBlockingCountryListFragment.createInstance(
					this, bundle);
				tag = TAG_COUNTRY_LIST;
				break;
		}
		// A null fragment, as in the finishing branches, is ignored by executeFragment.
		executeFragment(newFragment, tag);
	}

	/**
	 * Captures the current field values. Callers must update fields before calling it, because
	 * later field changes do not reach a bundle already built.
	 */
	private Bundle createBundle() {
		Bundle arguments = new Bundle();
		arguments.putLong(INTENT_KONTO_ID, kontoId);
		arguments.putString(INTENT_KARTEN_ID, kartenId);
		arguments.putString(INTENT_COUNTRY_ID, countryId);
		arguments.putInt(INTENT_COUNTRYLIST_ITEM_ID, countryListSelItemId);
		arguments.putString(INTENT_COUNTRYLIST_FILTER_CONSTRAINT, countryListFilterConstraint);
		return arguments;
	}

	/**
	 * replace() keeps exactly one step fragment in the container. No back stack entry is added, so
	 * all back navigation runs through onBackPressed.
	 */
	private void executeFragment(Fragment newFragment, String tag) {
		if (newFragment != null) {
			FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

			transaction.replace(R.id.geoblocking_fragment_container,
				newFragment, tag);
			transaction.commit();
		}
	}

	private void callFinish(int result) {
		setResult(result);
		finish();
	}

	// INavigationCallback
	@Override
	public void navigateToStep(Intent callingIntent) {
		// Every forward step passes through here.
		callNextFragmentOnPhone(callingIntent);
	}

	// GeoBlockingCountryListFragment.DialogCallback
	@Override
	public void showDeactivateGeoblockingDialog() {
		// The user's answer arrives asynchronously in onDialogButtonClick, keyed by
		// DIALOG_ID_USE_CARD_ABROAD.
		BaseDialogFragment.createTwoButtonDialog(
			DIALOG_ID_USE_CARD_ABROAD,
			getString(R.string.geoblocking_menu_unlock),
			getString(R.string.geoblocking_deactivate_question),
			getString(R.string.dialog_button_text_ja),
			getString(R.string.dialog_button_text_nein)
		).show(getSupportFragmentManager());
	}

	@Override
	public void onDialogButtonClick(int dialogId, int which) {
		// Only a positive answer to this dialog acts. The instanceof check also covers a country
		// list that is no longer shown, since findFragmentByTag then yields null.
		if (dialogId == DIALOG_ID_USE_CARD_ABROAD) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				Fragment f = getSupportFragmentManager().findFragmentByTag(TAG_COUNTRY_LIST);
				if (f instanceof GeoBlockingCountryListFragment) {
					(( GeoBlockingCountryListFragment) f).executeDeactivateGeoblockingTransaction();
				}
			}
		}
	}

	@Override
	public void onHbciPostExecute(int requestID, Message msg) {
		// The base class handles the result first; request ids not listed below are ignored here.
		super.onHbciPostExecute(requestID, msg);
		switch (requestID) {
			case REQUEST_ID_DKBVK:
				onPostDkbvk(msg);
				break;
			case REQIEST_ID_DKGBA:
				onPostDkgba(msg);
				break;
			case REQIEST_ID_DKGBS:
				onPostDkgbs(msg);
				break;
		}
	}

	/**
	 * Handles the card-holdings result. If the card list fragment is gone, the result is dropped
	 * and any progress dialog is left alone.
	 */
	private void onPostDkbvk(Message msg) {
		FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}
		GeoBlockingCardListFragment f = (GeoBlockingCardListFragment) activity
			.getSupportFragmentManager()
			.findFragmentByTag(
				TAG_CARD_LIST);

		if (f == null) {
			return;
		}
		BaseProgressDialogFragment.removeExisting(activity.getSupportFragmentManager());
		int errorId;
		Bundle data;
		data = msg.getData();
		// Bundle.getInt yields 0 when "MSG_ERROR_ID" is absent.
		errorId = data.getInt("MSG_ERROR_ID");

		// The "no card" text is set first. A successful, non-empty result then overwrites it
		// through refreshCardList, so it remains for an empty or null card list.
		f.showNoCardFoundInfoText();
		if (errorId == HbciTransactionTaskManager.MSG_HBCI_OK) {
			if (f.gbClass.getKontokarten() != null
				&& f.gbClass.getKontokarten().size() > 0) {
				f.refreshCardList();
			}
		} else {
			// On failure the error id is shown as a toast, and the info text switches to the error
			// message.
			StarMoneyToast.showToast(activity, errorId);
			f.showErrorOccuredInfoText();
		}
	}

	/**
	 * Handles the result of changing a single country's state on the details fragment. The pending
	 * flag tmpFreigabeKennzeichen chooses the message: "F" reports unlocked, anything else reports
	 * locked.
	 */
	private void onPostDkgba(Message msg) {
		FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}
		GeoBlockingCountryDetailFragment f = (GeoBlockingCountryDetailFragment) activity
			.getSupportFragmentManager()
			.findFragmentByTag(TAG_COUNTRY_DETAILS);

		if (f == null) {
			return;
		}
		BaseProgressDialogFragment.removeExisting(getActivity().getSupportFragmentManager());
		int errorId;
		Bundle data;
		data = msg.getData();
		errorId = data.getInt("MSG_ERROR_ID");

		if (errorId == HbciTransactionTaskManager.MSG_HBCI_OK) {
			if ("F".equals(f.tmpFreigabeKennzeichen)) {
				StarMoneyToast
					.showToast(f.getActivity(), R.string.geoblocking_status_single_unlocked);
			} else {
				StarMoneyToast
					.showToast(f.getActivity(), R.string.geoblocking_status_single_locked);
			}
			// Only success closes the details step. On failure the fragment stays open.
			f.exit();
		} else if (errorId == HbciTransactionTaskManager.MSG_HTTP_ERROR) {
			// HTTP errors show their own error id; every other failure shows the
			// transaction-cancelled message.
			StarMoneyToast.showToast(f.getActivity(), errorId);
		} else {
			StarMoneyToast.showToast(f.getActivity(),
				R.string.transaktion_abbruch_tan);
		}

		// reset
		f.tmpFreigabeKennzeichen = null;
		// The reset and the refresh run for success and failure alike.
		f.refreshContent();
	}

	/**
	 * Handles the result of the whole-list change on the country list. Here "A" in
	 * freigabeKennzeichen reports locked, and anything else reports unlocked.
	 */
	private void onPostDkgbs(Message msg) {
		FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}
		GeoBlockingCountryListFragment f = (GeoBlockingCountryListFragment) activity
			.getSupportFragmentManager()
			.findFragmentByTag(TAG_COUNTRY_LIST);

		if (f == null) {
			return;
		}
		BaseProgressDialogFragment.removeExisting(f.getActivity().getSupportFragmentManager());
		int errorId;
		Bundle data;
		data = msg.getData();
		errorId = data.getInt("MSG_ERROR_ID");
		if (errorId == HbciTransactionTaskManager.MSG_HBCI_OK) {
			if ("A".equals(f.freigabeKennzeichen)) {
				StarMoneyToast.showToast(f.getActivity(),
					R.string.geoblocking_status_locked);
			} else {
				StarMoneyToast.showToast(f.getActivity(),
					R.string.geoblocking_status_unlocked);
			}
		} else if (errorId == HbciTransactionTaskManager.MSG_HTTP_ERROR) {
			StarMoneyToast.showToast(f.getActivity(), errorId);
		} else {
			StarMoneyToast.showToast(f.getActivity(),
				R.string.transaktion_abbruch_tan);
		}

		// reset
		f.freigabeKennzeichen = null;
		// The flag is cleared and the list rebuilt whatever the outcome.
		f.resetList();
	}
}
