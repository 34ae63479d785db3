/*
 * Shows the cards of one account as tappable rows. On a forward entry it first fetches the card
 * holdings over HBCI rather than drawing at once. init runs once the activity exists: it builds a
 * GeoBlockingClass for the account id in the arguments, then either starts the fetch or draws what
 * that object already holds. When the fetch ends, the activity's onPostDkbvk calls refreshCardList
 * or the info-text setters. A tapped row sends its card number and the country-list step to the
 * activity through navigateToStep.
 */
package com.jaldavik.smob.android.geoblocking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.strings.StringTable;

import com.jaldavik.hbci.model.Kontokarte;
import com.jaldavik.mobile.android.base.app.NavigationCallbackBaseFragment;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.Konto;

public class GeoBlockingCardListFragment extends
	NavigationCallbackBaseFragment {

	/**
	 * Saved-state key for cardHoldingsFetched.
	 */
	private static final String KEY_KARTEN_BESTAND_FETCHED = "kartenBestandFetched";
	private GeoBlockingActivityCallback callback;
	private static final String TAG = LogUtils
		.getLogTag(GeoBlockingCardListFragment.class);
	/**
	 * Rebuilt on every init. It stays protected because the activity reads its card list directly
	 * after the fetch.
	 */
	protected GeoBlockingClass gbClass = null;

	/** Ensures that there is no refresh upon configuration change/recreation */
	private boolean cardHoldingsFetched = false;

	/**
	 * Fragment.instantiate attaches the arguments so they are kept when the fragment is recreated.
	 */
	public static GeoBlockingCardListFragment createInstance(Context context,
		Bundle arguments) {

		return (GeoBlockingCardListFragment) Fragment.instantiate(
			context,
			GeoBlockingCardListFragment.class.getName(), arguments);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			cardHoldingsFetched = savedInstanceState.getBoolean(KEY_KARTEN_BESTAND_FETCHED, false);
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(KEY_KARTEN_BESTAND_FETCHED, cardHoldingsFetched);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Fails fast on a host without the callback, since starting the fetch needs it.
		if (!(context instanceof GeoBlockingActivityCallback)) {
			throw new IllegalStateException("Activity must implement GeoBlockingActivityCallback");
		}
		callback = (GeoBlockingActivityCallback)context;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {

		return inflater.inflate(R.layout.geoblocking_card_list, container,
			false);
	}

	private void init() {
		getActivity().setTitle(R.string.geoblocking_title);
		// Account id from the arguments; the card data object is built for this account.
		long kontoId = getArguments().getLong(StringTable.get(7795));
		gbClass = new GeoBlockingClass(getActivity().getApplicationContext(), kontoId);
		final Bundle args = getArguments();
		// The fetch runs only when refresh is requested and not yet started. The flag is set on
		// starting, not on completion. Example: forward entry gives true and false, so the fetch
		// starts; after a rotation the flag is true, so the list is only redrawn.
		if (args.getBoolean(GeoBlockingActivity.INTENT_DO_REFRESH) && !cardHoldingsFetched) {
			executeKartenBestandTransaction();
			cardHoldingsFetched = true;
		} else {
			refreshCardList();
		}
	}

	private void executeKartenBestandTransaction() {
		// The helper returned for the started transaction goes to the activity, which owns the
		// HBCI callbacks.
		callback.setHbciUiHelper(gbClass.executeDkbvk(callback));
	}

	/**
	 * Returns early while detached. The container is emptied first, so repeated calls never
	 * duplicate rows. A null card list leaves it empty.
	 */
	protected void refreshCardList() {
		if (getActivity() == null) {
			return;
		}
		((TextView) getActivity().findViewById(R.id.gb_card_info))
			.setText(R.string.geoblocking_card_info);

		LinearLayout content = (LinearLayout) getView().findViewById(
			R.id.gb_card_content);
		content.removeAllViews();

		LinearLayout cardCell = null;
		View firstline = null;
		LayoutInflater inflater = getActivity().getLayoutInflater();
		boolean isFirstCell = true;

		if (gbClass.getKontokarten() != null) {
			for (Kontokarte kk : gbClass.getKontokarten()) {
				cardCell = (LinearLayout) inflater.inflate(
					R.layout.geoblocking_card_cell, content, false);
				// Only the first row shows its top separator line.
				if (isFirstCell) {
					firstline = cardCell.findViewById(R.id.gb_first_line);
					firstline.setVisibility(View.VISIBLE);
					isFirstCell = false;
				}
				Konto abbuchungskonto = gbClass.getAbbuchungskonto(kk);
				((TextView) cardCell.findViewById(R.id.gb_kartennr))
					.setText(UIBaseUtils.getMaskedCardNumberWithFollowNumber(kk
						.getKartennummer(), kk.getKartenfolgenummer()));
				((TextView) cardCell.findViewById(R.id.gb_inhaber)).setText(kk
					.getInhaber());
				((TextView) cardCell.findViewById(R.id.gb_konto))
					.setText(UIBaseUtils.maskAccountNumber(abbuchungskonto.getAccountNumber()) + " - "
						+ abbuchungskonto.getAccountName());
				// The tag carries the card number with sequence number, which the click handler
				// sends on as the selected card.
				cardCell.setTag(kk.getKartennummerMitFolgenummer());
				cardCell.setOnClickListener(new OnCardCellClicked());
				content.addView(cardCell);
			}
		}
	}

	/**
	 * Has no effect while the fragment is detached from its activity.
	 */
	protected void showNoCardFoundInfoText() {
		if (getActivity() != null) {
			TextView text = (TextView) getActivity().findViewById(R.id.gb_card_info);
			text.setText(R.string.geoblocking_no_card_info);
		}
	}

	protected void showErrorOccuredInfoText() {
		if (getActivity() != null) {
			TextView text = (TextView) getActivity().findViewById(R.id.gb_card_info);
			text.setText(R.string.geoblocking_card_error_info);
		}
	}

	/**
	 * Rows without a tag are ignored. The RESULT_OK extra must be present, or the activity treats
	 * the step as a cancel and finishes.
	 */
	class OnCardCellClicked implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getTag() != null) {
				Intent resultData = new Intent();
				String kartennummer = (String) v.getTag();
				resultData.putExtra(StringTable.get(14734), kartennummer);
				resultData.putExtra(GeoBlockingActivity.INTENT_NEXT_VIEW,
					GeoBlockingActivity.VIEW_COUNTRY_LIST);
				getActivity();
				resultData.putExtra(GeoBlockingActivity.RESULT_OK,
					Activity.RESULT_OK);
				mCallbacks.navigateToStep(resultData);
			}
		}
	}
}
