/*
 * Shows a horizontally swipeable pager of account cards with a dot indicator and reports the
 * chosen account to listeners. One of the initAdapter or setKonto overloads fills the shared
 * AccountAdapter, and the indicator is then shown only when there is more than one card. Selection
 * changes reach listeners either from the pager's page-change callback or from setSelection when
 * the requested page is already current, so each selection is reported once. The SwipeListener
 * turns a position into an account id by looking it up in the same adapter, which
 * setOnAccountSelectedListener hands to it.
 */
package com.jaldavik.smob.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.jaldavik.mobile.android.base.view.DisableableViewPager;
import com.jaldavik.mobile.android.viewpagerindicator.CirclePageIndicator;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.transfer.AccountAdapter;
import com.jaldavik.smob.android.transfer.TransferUtils;

import java.util.Arrays;
import java.util.Vector;

import app.strings.StringTable;

public class SwipeAccountSelectorView extends FrameLayout implements
		ViewPager.OnPageChangeListener {

	/**
	 * Adapter-style listener that maps a pager position to an account id; it does nothing until
	 * setAdapter has been called.
	 */
	public static abstract class SwipeListener implements AdapterView.OnItemSelectedListener {

		private AccountAdapter adapter;

		public void setAdapter(AccountAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long __) {
			if (adapter != null) {
				Object item = adapter.getItem(pos);
				// Positions whose item is missing or is not a Konto are ignored, so
				// onAccountSelected fires only for real accounts.
				if (item != null && item instanceof Konto) {
					onAccountSelected(((Konto) item).getId());
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

		public abstract void onAccountSelected(long id);
	}

	private AccountAdapter mAdapter;
	private DisableableViewPager mViewPager;
	private CirclePageIndicator mPageIndicator;
	/**
	 * Counts accounts left out by the type-based initAdapter because the SMS TAN check failed;
	 * that method resets it to zero on each call.
	 */
	private int mNumAccountsRejectedDueToSMSTan = 0;

	@Deprecated
	private AdapterView.OnItemSelectedListener onItemSelectedListener;
	private SwipeListener onAccountSelectedListener;

	public SwipeAccountSelectorView(Context context) {
		super(context);
		init();
	}

	public SwipeAccountSelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SwipeAccountSelectorView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Inflates the layout into this view and wires the adapter, pager and indicator; every
	 * constructor calls it, so these fields are set before any public method runs.
	 */
	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(StringTable.getString(16226));
		inflater.inflate(R.layout.swipe_account_selector, this, true);

		mAdapter = new AccountAdapter(getContext());
		mViewPager = (DisableableViewPager) findViewById(R.id.account_select_pager);
		mViewPager.setAdapter(mAdapter);
		//don't clip children if more than one view is shown at a time
		mViewPager.setClipToPadding(false);
		mViewPager.setClipChildren(false);
		// Keeps two pages on each side alive so neighbouring cards stay built while clipping is
		// off.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.nbf_spacing_S));

		mPageIndicator = (CirclePageIndicator) findViewById(R.id.account_select_pager_indicator);
		mPageIndicator.setViewPager(mViewPager);
		// This view receives page changes itself and forwards them to the listeners in
		// onPageSelected.
		mViewPager.addOnPageChangeListener(this);
	}
	
	public void setShowBalance(boolean showBalance) {
		mAdapter.setShowBalance(showBalance);
	}

	@Deprecated
	public void initAdapter(TransferTypes.TransferType type) {
		mNumAccountsRejectedDueToSMSTan = 0;
		Vector<Konto> accounts = new Vector<Konto>();
		TransferUtils.GVCheckResult gvCheckResult = new TransferUtils.GVCheckResult();
		Vector<Konto> allAccounts = DataManager.getInstance().getKonten();
		// A null account list from DataManager yields an empty adapter, and TransferType NONE
		// accepts every account without checking it.
		for (int i = 0; allAccounts != null && i < allAccounts.size(); i++) {
			Konto account = allAccounts.get(i);
			if (type == TransferTypes.TransferType.NONE
					|| TransferUtils.isGvAllowed(account, type, gvCheckResult)) {
				accounts.add(account);
			} else {
				if (!gvCheckResult.isSMSTanOK()) {
					mNumAccountsRejectedDueToSMSTan++;
				}
			}
		}
		mAdapter.swap(accounts);
		// One card needs no dots, so the indicator is hidden for zero or one account.
		mPageIndicator.setVisibility(getCount() > 1 ? View.VISIBLE : View.GONE);
	}

	public void initAdapter(Vector<Long> allowedIds) {
		Vector<Konto> accounts = new Vector<Konto>();
		for (int i = 0; allowedIds != null && i < allowedIds.size(); i++) {
			Long id = allowedIds.get(i);
			// Accounts are added in the order of the ids, each being whatever getKonto returns for
			// that id.
			accounts.add(DataManager.getInstance().getKonto(id));
		}
		mAdapter.swap(accounts);
		mPageIndicator.setVisibility(getCount() > 1 ? View.VISIBLE : View.GONE);
	}

	@Deprecated
	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	public void setOnAccountSelectedListener(SwipeListener listener) {
		onAccountSelectedListener = listener;
		// The listener needs this adapter to resolve positions into accounts; a null listener
		// fails here because it is dereferenced.
		listener.setAdapter(mAdapter);
	}

	public void setSelection(Konto account) {
		int position = mAdapter.getItemPosition(account);
		// A position below zero means the account is not in the adapter, and nothing happens.
		if (position > -1) {
			int previous = mViewPager.getCurrentItem();
			mViewPager.setCurrentItem(position);
			// When the page changed, the pager has already called onPageSelected, which notified
			// the listeners, so notifying here would report it twice. If the page stayed the same,
			// for example selecting position 2 while 2 is current, no callback came, so the
			// listeners are called directly below.
			if (mViewPager.getCurrentItem() != previous) {
				return;
			}

			if (onItemSelectedListener != null) {
				onItemSelectedListener.onItemSelected(null, null, position, 0);
			}
			if (onAccountSelectedListener != null) {
				onAccountSelectedListener.onItemSelected(null, null, position,
						0);
			}
		}
	}

	public int getCount() {
		return mAdapter.getCount();
	}

	public Konto getKonto(int position) {
		return mAdapter.getItem(position);
	}

	public Vector<Konto> getKontos() {
		return mAdapter.getAccounts();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int pos) {
		// Both listeners get the position, with a null parent and view.
		if (onItemSelectedListener != null) {
			onItemSelectedListener.onItemSelected(null, null, pos, 0);
		}
		if (onAccountSelectedListener != null) {
			onAccountSelectedListener.onItemSelected(null, null, pos, 0);
		}
	}

	public void reset() {
		mAdapter.clear();
		
	}

	public int getNumAccountsNotShownInSpinnerBecauseOfSmsTan() {
		return mNumAccountsRejectedDueToSMSTan;
	}

	/**
	 * Selects the first account, in adapter order, whose isGvAllowed accepts the annotation; if
	 * none does, the selection is left unchanged.
	 */
	public void setSelectionToFirstKontoThatSupports(String annotation) {
		for (int i = 0; i < mAdapter.getAccounts().size(); i++) {
			if (mAdapter.getAccounts().get(i).isGvAllowed(annotation)) {
				setSelection(i);
				break;
			}
		}
	}

	/**
	 * Follows the same notification rule as setSelection(Konto), but takes the index as given.
	 */
	public void setSelection(int index) {
		int previous = mViewPager.getCurrentItem();
		mViewPager.setCurrentItem(index);
		if (mViewPager.getCurrentItem() != previous) {
			return;
		}
		if (onItemSelectedListener != null) {
			onItemSelectedListener.onItemSelected(null, null, index, 0);
		}
		if (onAccountSelectedListener != null) {
			onAccountSelectedListener.onItemSelected(null, null, index, 0);
		}
	}

	public void setPagingEnabled(boolean enabled) {
		// Disabling blocks swiping in every direction, and enabling allows all directions.
		DisableableViewPager.SwipeDirection direction = enabled ? DisableableViewPager.SwipeDirection.ALL
				: DisableableViewPager.SwipeDirection.NONE;
		mViewPager.setPagingEnabled(direction);
	}

	public void setThirdPartyAccountAllowed(boolean isThirdPartyAccountAllowed) {
		mAdapter.setThirdPartyAccountAllowed(isThirdPartyAccountAllowed);
		// With no accounts there is no page view to refresh.
		if(mAdapter.getCount() == 0) {
			return;
		}
		// The current page's view is found by a tag equal to its position, so the adapter's page
		// views must carry their position as their tag.
		FrameLayout v = (FrameLayout) mViewPager.findViewWithTag(mViewPager.getCurrentItem());
		mAdapter.updateView(v);
	}
	
	public void setKonto(Konto accounts){
		// Shows only this one account, so the indicator is hidden.
		mAdapter.swap(Arrays.asList(accounts));
		mPageIndicator.setVisibility(getCount() > 1 ? View.VISIBLE : View.GONE);
	}
	
	public void setKonto(long accounts){
		// The id is looked up in DataManager and the result is shown as the single card.
		Konto konto = DataManager.getInstance().getKonto(accounts);
		mAdapter.swap(Arrays.asList(konto));
		mPageIndicator.setVisibility(getCount() > 1 ? View.VISIBLE : View.GONE);
	}
	
	public View getViewForAccountName(Konto konto) {
		return mAdapter.getViewForAccountName(konto);
	}
}
