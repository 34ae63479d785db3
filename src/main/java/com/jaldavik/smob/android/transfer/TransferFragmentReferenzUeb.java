/*
 * Builds a SEPA transfer whose receiver is taken from a reference account rather than typed in.
 * onCreateView restores a map of reference-account lists keyed by a Long id and inflates the form.
 * createPresenter wires a TransferPresenterHkcum around a TransferCoreHkcum, and createComponents
 * sets up only the source-account and reference-account views. The presenter writes field values
 * back through updateView and hands over the pager adapter through setReferenceAccountAdapter.
 * getBaseDataInput later reads the form and the pager's current page into a TransferData. Callers
 * fill and read the map through the public setter and getter, and it survives recreation through
 * onSaveInstanceState.
 */
package com.jaldavik.smob.android.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.strings.StringTable;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.SepaDescriptorHelper;
import com.jaldavik.mobile.android.base.lib.StringFormatUtils;
import com.jaldavik.mobile.android.base.sfchannel.service.SfcManager;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.filter.FilterDTAUS;
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataKeyValueDbRepository;
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataService;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.ReferenceAccount;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.transfer.core.TransferCoreHkcum;
import com.jaldavik.smob.android.transfer.presenter.TransferPresenterHkcum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class TransferFragmentReferenzUeb extends TransferFragmentBase {
	/**
	 * Bundle key under which the map is written in onSaveInstanceState and read back in
	 * onCreateView; both places must use the same key.
	 */
	private static final String KEY_REFERENCE_ACCOUNTS = "KEY_REFERENCE_ACCOUNTS";
	/**
	 * Maps a Long id to the reference accounts stored for it. HashMap and ArrayList are
	 * Serializable, so the whole map can go into a Bundle.
	 */
	private HashMap<Long, ArrayList<ReferenceAccount>> referenceAccountsCache;
	/**
	 * Root of the inflated layout, kept so createComponents can pass it to the component manager.
	 */
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A fresh fragment starts with an empty map; on recreation the saved map replaces it.
		referenceAccountsCache = new HashMap<Long, ArrayList<ReferenceAccount>>();
		if (savedInstanceState != null) {
			referenceAccountsCache = (HashMap<Long, ArrayList<ReferenceAccount>>) savedInstanceState.getSerializable(KEY_REFERENCE_ACCOUNTS);
		}
		// attachToRoot is false because the framework attaches the returned view to container
		// itself.
		view = inflater.inflate(R.layout.transfer_input_form_referenzueberweisung, container, false);
		return view;
	}

	@Override
	protected void createPresenter() {
		InstantPaymentDataService instantPaymentDataService = new InstantPaymentDataService(new InstantPaymentDataKeyValueDbRepository());
		// The server type comes from a string resource, and the fingerprint manager is the shared
		// singleton instance.
		SfcManager sfcManager = new SfcManager(getContext().getString(R.string.server_type), SSLFingerprintManager.getInstance());
		// The presenter gets this fragment as its view, so its results come back through
		// updateView, setReferenceAccountAdapter and markError.
		mPresenter = new TransferPresenterHkcum(new TransferCoreHkcum(getActivity()), this, instantPaymentDataService, sfcManager);
	}

	@Override
	protected void destroyPresenter() {
		mPresenter.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// The map is added after super has written the base state into the same bundle.
		bundle.putSerializable(KEY_REFERENCE_ACCOUNTS, referenceAccountsCache);
	}
	
	@Override
	public void onStop() {
		((TransferPresenterHkcum) mPresenter).cancelDelayHandler();
		// The presenter's delay handler is cancelled before the base class stops the fragment.
		super.onStop();
	}
	
	@Override
	protected void createComponents() {
		getActivity().setTitle(R.string.zvmenu_neuer_sepa_uebertrag);
		mComponentManager.initSourceAccountView(view);
		// Only these two views are set up here; in getBaseDataInput the receiver comes from the
		// selected reference account.
		mComponentManager.initReferenceAccountView(view);
	}

	@Override
	protected void createInputListener() {
		// The label comes back asynchronously through updateView with the key "transferbutton".
		mPresenter.getTransferButtonLabel();
	}
	
	@Override
	protected void handleNoSourceAccounts() {
		// Acts only when no source account is available: it hides the selector, shows a matching
		// warning and disables input.
		if(!sourceAccountsAvailable()){
			mComponentManager.sourceAccountSelector.setVisibility(View.GONE);
			// set rightful text to empty account selection warning
			int numAccsNotInSpinnerBecauseOfSmsTan = 
					mComponentManager.sourceAccountSelector.getNumAccountsNotShownInSpinnerBecauseOfSmsTan();
			// A positive count means accounts exist but were left out of the selector for the
			// SMS-TAN reason, so the more specific text is chosen.
			if (numAccsNotInSpinnerBecauseOfSmsTan > 0) {
				mComponentManager.sourceAccountErrorText.setText(R.string.noAccountAvailableBcSms);
			} else {
				mComponentManager.sourceAccountErrorText.setText(R.string.noAccountAvailable);
			}
			// show the warning in place of the selector
			mComponentManager.sourceAccountErrorText.setVisibility(View.VISIBLE);
			
			// Both the button and the other widgets are disabled, so no transfer can start without
			// a source account.
			mComponentManager.transferButton.setEnabled(false);
			disableWidgets();
		}
	}
	
	@Override
	public void updateView(final String key, final String value) {
		// The base class handles its own keys first; keys not listed below pass through the switch
		// with no effect.
		super.updateView(key, value);
		switch (key) {
		case "purpose":
			mComponentManager.purposeEdit.setText(value);
			break;
		case "errortext":
			mComponentManager.targetAccountErrorText.setText(value);
			break;
		case "transferbutton":
			mComponentManager.transferButton.setText(value);
			break;
		}
	}

	/**
	 * The presenter calls this with the adapter that fills the reference-account pager.
	 */
	public void setReferenceAccountAdapter(PagerAdapter referenceAccountAdapter) {
		mComponentManager.referenceAccountSelector.setAdapter(referenceAccountAdapter);
	}

	@Override
	public TransferTypes.TransferType getTransferType() {
		return TransferTypes.TransferType.HKCUM;
	}
	
	/**
	 * Replaces any list already stored for the same id.
	 */
	public void setReferenceAccountsCache(Long id, ArrayList<ReferenceAccount> referenceAccounts) {
		referenceAccountsCache.put(id, referenceAccounts);
	}

	@Override
	public void markError(final String editViewTag, final int errorMessage) {
		// Returns early when the fragment is detached, because getString needs an attached
		// context.
		if (!isAdded()) {
			return;
		}
		// The tag is compared with a StringTable lookup; a tag that matches neither branch is
		// ignored.
		if (editViewTag.equals(StringTable.get(18455))) {
			mComponentManager.amountEdit.setError(getString(errorMessage));
		} else if (editViewTag.equals("purpose")) {
			mComponentManager.purposeEdit.setError(getString(errorMessage));
		}
	}	
	
	@Override
	public TransferData getBaseDataInput() {
		TransferData result = new TransferData();
		// Stays false when no account is selected, so the receiver filter then runs with false.
		boolean isIbanOnly = false;
		result.setIsSepaTransfer(true);
		result.idTransferType = getTransferType();
		// The amount is kept as text with its separators removed; no parsing happens here.
		result.amount = StringFormatUtils.removeAmountSeparator(mComponentManager.amountEdit.getText().toString());
		if (mKonto != null) {
			result.idAccount = mKonto.getId();
			result.senderAccNumber = mKonto.getAccountNumber();
			result.senderAccName = mKonto.getAccountName();
			final Benutzer hbciBenutzer = mKonto.getBenutzer().getHbciBenutzer();
			isIbanOnly = hbciBenutzer != null && SepaDescriptorHelper.isIbanOnlySupported(hbciBenutzer);
		} else {
			// -1 marks that no source account was chosen.
			result.idAccount = -1L;
		}
		// The pager's current page index picks the reference account through the presenter.
		final ReferenceAccount referenceAccount = ((TransferPresenterHkcum) mPresenter).getReferenceAccount(getCurrentReferenceAccount());
		// The receiver name passes through FilterDTAUS, configured by whether the user's bank
		// supports IBAN-only.
		result.receiver = new FilterDTAUS(isIbanOnly).filter(referenceAccount.getReceiver());
		result.accNumber = referenceAccount.getAccountnumber();
		result.bankCode = referenceAccount.getBankcode();
		result.setPurposeLines(mComponentManager.purposeEdit.getText().toString());
		// Imported data overrides the reference account's account number and bank code and adds
		// id, descriptor, pain message and execution day; receiver, amount and purpose stay as
		// read from the form.
		if (mImportedData != null) {
			result.accNumber = mImportedData.accNumber;
			result.bankCode = mImportedData.bankCode;
			result.transferId = mImportedData.transferId;
			result.sepaDescriptor = mImportedData.sepaDescriptor;
			result.sepaPainMessage = mImportedData.sepaPainMessage;
			result.ausfuehrungstag = mImportedData.ausfuehrungstag;
		}
		return result;
	}

	private int getCurrentReferenceAccount() {
		return mComponentManager.referenceAccountSelector.getCurrentItem();
	}

	/**
	 * Returns the accounts offered by the source selector.
	 */
	public Vector<Konto> getSelectableAccounts() {
		return mComponentManager.sourceAccountSelector.getKontos();
	}

	/**
	 * Returns null when nothing is stored for the id.
	 */
	public ArrayList<ReferenceAccount> getReferenceAccountsCache(Long id) {
		return referenceAccountsCache.get(id);
	}
}
