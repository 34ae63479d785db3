/*
 * Presenter for the reference-account transfer screen, which keeps the transfer form hidden until
 * the reference accounts of the selected account are known. On an account change it reuses cached
 * results or fetches them. A fetch checks the fragment's id-keyed cache first and otherwise sends
 * a bank request, delayed by 1500 ms and cancelled by any newer fetch. Results go into
 * referenceCache keyed by account, and refreshLayout turns the entry for the current konto into
 * view visibility, an error text and adapter content. The fragment is held weakly, and konto
 * tracks the account currently shown.
 */
package com.jaldavik.smob.android.transfer.presenter;

import android.os.Handler;

import androidx.collection.ArrayMap;

import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.base.sfchannel.service.SfcManager;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataService;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.ReferenceAccount;
import com.jaldavik.smob.android.transfer.ReferenceAccountAdapter;
import com.jaldavik.smob.android.transfer.TransferFragmentReferenzUeb;
import com.jaldavik.smob.android.transfer.core.TransferCoreBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Vector;

import app.strings.O;

public class TransferPresenterHkcum extends TransferPresenter {

	/**
	 * Posts the delayed bank request; cancelDelayHandler and every new fetch clear all pending
	 * posts from it.
	 */
	private final Handler delayHandler = new Handler();

	public interface ReferenceAccountListener {
		void onAccountsReceived(Konto account, Vector<ReferenceAccount> referenceAccounts);

		void onError(Konto account);

		void onAbort(Konto account);
	}

	private ReferenceAccountListener referenceAccountListener;

	/**
	 * Held weakly so that the presenter does not keep the fragment alive.
	 */
	private final WeakReference<TransferFragmentReferenzUeb> weakFragment;

	private final ReferenceAccountAdapter referenceAccountAdapter;

	/**
	 * Holds the per-account results: a deduplicated list after success, a null value after
	 * onError, and no key while nothing has arrived. The ArrayMap relies on Konto's equals and
	 * hashCode.
	 */
	private final Map<Konto, ArrayList<ReferenceAccount>> referenceCache;

	public TransferPresenterHkcum(TransferCoreBase transferCore, TransferFragmentReferenzUeb view,
			InstantPaymentDataService instantPaymentDataService, SfcManager sfcManager) {
		super(transferCore, view, instantPaymentDataService, sfcManager);
		weakFragment = new WeakReference<TransferFragmentReferenzUeb>(view);
		this.referenceCache = new ArrayMap<>();
		// Hides the form and clears the error until reference accounts are known.
		showTransferUi(false, true);

		referenceAccountAdapter = new ReferenceAccountAdapter(
				view.getActivity().getSupportFragmentManager());

	}

	public void cancelDelayHandler() {
		delayHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * The account currently selected on screen; listener callbacks compare against it to decide
	 * whether their result should be displayed.
	 */
	private Konto konto;

	private void fetchReferenceAccount(HbciCallback hbciCallback) {
		// Falls back to the first selectable account when no account change has been notified yet.
		Konto fetchedKonto = konto == null?(Konto) weakFragment.get().getSelectableAccounts().get(0):konto;
		fetchReferenceAccount(fetchedKonto, hbciCallback);
	}

	private void fetchReferenceAccount(Konto fetchedKonto, HbciCallback hbciCallback) {
		
		// If the fragment already holds a list for this account id, the bank request is skipped
		// entirely.
		ArrayList<ReferenceAccount> referenceAccountsCache = weakFragment.get().getReferenceAccountsCache(fetchedKonto.getId());
		if (referenceAccountsCache != null) {
			// Passing the list through a HashSet drops duplicates by ReferenceAccount equality,
			// but the original order is not kept.
			referenceCache.put(fetchedKonto, new ArrayList<ReferenceAccount>(new HashSet<ReferenceAccount>(referenceAccountsCache)));
			refreshLayout();
			return;
		}
		
		// Stored in a field so that getReferenceAccountListener can hand it out; each fetch that
		// reaches this point replaces the previous listener.
		referenceAccountListener = new ReferenceAccountListener() {
			@Override
			public void onAccountsReceived(Konto account,
					Vector<ReferenceAccount> referenceAccounts) {
				weakFragment.get().getmComponentManager().sourceAccountSelector.setPagingEnabled(true);
				referenceCache.put(account, new ArrayList<ReferenceAccount>(new HashSet<ReferenceAccount>(referenceAccounts)));
				if(account.equals(konto)){
					refreshLayout();
				}
				// If the user switched accounts while this response was pending and the new konto
				// has no entry yet, a fetch is started for it, so requests chain one account at a
				// time.
				if(!referenceCache.keySet().contains(konto)){
					fetchReferenceAccount(konto, hbciCallback);
				}
			}

			@Override
			public void onError(Konto account) {
				weakFragment.get().getmComponentManager().sourceAccountSelector.setPagingEnabled(true);
				// A null value marks failure: the key exists, so no refetch happens, and
				// refreshLayout falls through to the hidden-form, empty-adapter branch.
				referenceCache.put(account, null);
				if(account.equals(konto)){
					refreshLayout();
				}
				if(!referenceCache.keySet().contains(konto)){
					fetchReferenceAccount(konto, hbciCallback);
				}
			}

			@Override
			public void onAbort(Konto account) {
				weakFragment.get().getmComponentManager().sourceAccountSelector.setPagingEnabled(true);
				if (account.equals(konto)) {
					// An abort leaves no cache entry, so switching back to this account later
					// fetches again.
					showTransferUi(false, false);
				}
			}

		};

		// Because pending posts are dropped here, rapid account swipes send only one request, for
		// the account that stays selected for 1500 ms.
		delayHandler.removeCallbacksAndMessages(null);
		delayHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// This is a reference comparison, so the request runs only if the core still holds
				// the same account object that was fetched for.
				if(fetchedKonto == transferCore.getAccount()){
					// Paging is locked while the request runs; each listener callback re-enables
					// it.
					weakFragment.get().getmComponentManager().sourceAccountSelector.setPagingEnabled(false);
					transferCore.executeRequestReferenceAccounts(hbciCallback);
				}
			}
		}, 1500);

	}

	public ReferenceAccount getReferenceAccount(int position) {
		return referenceAccountAdapter.getAccount(position);
	}

	private boolean refreshLayout() {
		boolean accountAdded = false;
		if (weakFragment.get() != null && weakFragment.get().isAdded()) {
			String errorViewId = O.a(17636);
			// A non-null empty list shows the "no receiver accounts" text, keeps the form hidden
			// and returns before the adapter is touched.
			if (referenceCache.containsKey(konto)
					&& referenceCache.get(konto) != null
					&& referenceCache.get(konto).size() == 0) {
				weakFragment.get().setViewVisibility(
						errorViewId, true);
				weakFragment.get().updateView(
						errorViewId,
						weakFragment.get().getString(
								R.string.keine_empfaengerkonten_vorhanden));
				showTransferUi(false, false);
				return false;
			}
			weakFragment.get().setViewVisibility(
					errorViewId, false);

			if (referenceCache.keySet().contains(konto)
					&& referenceCache.get(konto) != null) {
				ArrayList<ReferenceAccount> referenceAccountsCache = referenceCache.get(konto);
				// Writes the list back to the fragment's id-keyed cache so that later fetches for
				// this account return immediately.
				weakFragment.get().setReferenceAccountsCache(konto.getId(), referenceAccountsCache);
				showTransferUi(referenceAccountsCache.size() > 0,
						false);
				referenceAccountAdapter
						.setReferenceAccounts(referenceAccountsCache);
				accountAdded = true;
			} else {
				// When there is no entry or only a null entry, the form stays hidden, the error is
				// cleared and the adapter is emptied.
				showTransferUi(false, true);
				referenceAccountAdapter.setReferenceAccounts(new ArrayList<>());
			}
			weakFragment.get().setReferenceAccountAdapter(
					referenceAccountAdapter);
			referenceAccountAdapter.notifyDataSetChanged();
		}
		return accountAdded;
	}

	@Override
	public void notifyKontoChangeObservers(Konto konto, HbciCallback hbciCallback) {
		// The form is hidden and konto is updated before the lookup, so refreshLayout and any
		// pending listener see the new account.
		super.notifyKontoChangeObservers(konto, hbciCallback);

		showTransferUi(false, true);
		this.konto = konto;

		if (!referenceCache.containsKey(konto)) {
			fetchReferenceAccount(hbciCallback);
		} else {
			refreshLayout();
		}
	}

	/**
	 * Toggles the four form views by their string ids; here the error text can only be hidden,
	 * never shown.
	 */
	private void showTransferUi(boolean show, boolean clearError) {
		weakFragment.get().setViewVisibility("reference.accounts", show);
		weakFragment.get().setViewVisibility("amount", show);
		weakFragment.get().setViewVisibility("purpose", show);
		weakFragment.get().setViewVisibility("transferbutton", show);
		if (clearError) {
			weakFragment.get().setViewVisibility("errortext", false);
		}
	}

	public ReferenceAccountListener getReferenceAccountListener() {
		return referenceAccountListener;
	}

	/**
	 * Returns the last account passed to notifyKontoChangeObservers, or null before the first
	 * change.
	 */
	public Konto getFetchAccount() {
		return konto;
	}

}
