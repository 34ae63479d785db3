/*
 * Provides the input screen for creating a new standing order (transfer type HKCDE) on top of
 * TransferFragmentBase. The fragment inflates its layout and builds a TransferPresenter around a
 * TransferCoreHkcde core. It wires the date and cycle widgets to listeners obtained from the
 * presenter. Values for the form come back through updateView, keyed by a field tag. Selecting a
 * source account makes the fragment ask the presenter for an initial first execution date, default
 * cycle values and the transfer button label.
 */
package com.jaldavik.smob.android.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavik.mobile.android.base.sfchannel.service.SfcManager;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataKeyValueDbRepository;
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataService;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.transfer.core.TransferCoreHkcde;
import com.jaldavik.smob.android.transfer.presenter.TransferPresenter;

public class TransferFragmentDauerauftrag extends TransferFragmentBase {

	/**
	 * Root view kept from onCreateView so that createComponents and onViewCreated can initialise
	 * widgets on it later.
	 */
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.transfer_input_form_dauerauftrag, container, false);
		return view;
	}

	@Override
	protected void createPresenter() {
		// A new data service and SfcManager are built for each presenter; the server type comes
		// from a string resource.
		InstantPaymentDataService dataService = new InstantPaymentDataService(new InstantPaymentDataKeyValueDbRepository());
		SfcManager sfcManager = new SfcManager(getContext().getString(R.string.server_type), SSLFingerprintManager.getInstance());
		mPresenter = new TransferPresenter(new TransferCoreHkcde(getActivity()), this, dataService, sfcManager);
	}

	@Override
	protected void destroyPresenter() {
		mPresenter.onDestroy();
	}

	@Override
	protected void createComponents() {
		getActivity().setTitle(R.string.dauerauftrag);
		mComponentManager.initDataImportView(view);
		mComponentManager.initSourceAccountView(view);
		mComponentManager.initRecieverView(view);
		mComponentManager.initPurposeView(view);
		mComponentManager.initExecutionDateView(view);
		mComponentManager.initTemplateCheckBoxView(view);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Passes the stored field rather than the parameter; both refer to the same inflated root,
		// because Android hands onViewCreated the view returned by onCreateView.
		setupIbanFromClipboard(this.view);
	}

	@Override
	protected void createInputListener() {
		mComponentManager.firstExecutionDate.setOnClickListener(mPresenter.getExecutionDateOnClickListener(app.strings.O.a(12064)));
		// The last-date listener is keyed with "lastexecdate", the same tag updateView matches for
		// the last execution date field.
		mComponentManager.lastExecutionDate.setOnClickListener(mPresenter.getExecutionDateOnClickListener("lastexecdate"));
		mComponentManager.standingOrderCycle.setOnClickListener(mPresenter.getPickerDialogOnClickListener(getTransferType()));
	}

	@Override
	protected void handleNoSourceAccounts() {
		// When no source account can be used, the selector is hidden and the transfer button and
		// the other widgets are disabled, so nothing can be submitted.
		if (!sourceAccountsAvailable()) {
			mComponentManager.sourceAccountSelector.setVisibility(View.GONE);
			mComponentManager.transferButton.setEnabled(false);

			// A count above zero means some accounts are hidden only because of SMS TAN, and the
			// specific message is shown; for example, a count of 2 selects noAccountAvailableBcSms
			// and 0 selects noAccountAvailable.
			mComponentManager.sourceAccountErrorText.setText(
					(mComponentManager.sourceAccountSelector.getNumAccountsNotShownInSpinnerBecauseOfSmsTan() > 0) ?
							R.string.noAccountAvailableBcSms : R.string.noAccountAvailable
			);
			mComponentManager.sourceAccountErrorText.setVisibility(View.VISIBLE);
			disableWidgets();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void updateView(String tag, String value) {
		// Tags without a matching case are ignored.
		switch (tag) {
			case "receiver.name":
				// The autocomplete adapter is detached while the text is set, so the programmatic
				// text does not start a suggestion lookup, and it is reattached afterwards.
				EmpfaengerAutoCompleteAdapter adapter = (EmpfaengerAutoCompleteAdapter) mComponentManager.receiverNameEdit.getAdapter();
				mComponentManager.receiverNameEdit.setAdapter(null);
				mComponentManager.receiverNameEdit.setText(value);
				mComponentManager.receiverNameEdit.setAdapter(adapter);
				break;
			case "receiver.iban":
				mComponentManager.receiverIbanEdit.setText(value);
				break;
			case "receiver.bic":
				mComponentManager.receiverBicEdit.setText(value);
				break;
			case "amount":
				mComponentManager.completeBetrag(value);
				break;
			case "purpose":
				mComponentManager.purposeEdit.setText(value);
				break;
			case "firstexecdate":
				mComponentManager.firstExecutionDate.setSpinnerItem(value);
				break;
			case "lastexecdate":
				mComponentManager.lastExecutionDate.setSpinnerItem(value);
				break;
			case "cyclus":
				mComponentManager.standingOrderCycle.setSpinnerItem(value);
				break;
			case "transferbutton":
				// A null label is turned into an empty string before it is set.
				mComponentManager.transferButton.setText((value == null) ? "" : value);
				break;
		}
	}


	@Override
	protected void onSourceAccountSelected(int accountIndex) {
		// The base handling runs first; then the first date, cycle defaults and button label are
		// requested again for the newly chosen account.
		super.onSourceAccountSelected(accountIndex);
		mPresenter.getInitialFirstExecDate(getTransferType());
		mPresenter.setDefaultCyclePickerValues(getTransferType());
		mPresenter.getTransferButtonLabel();

		// Layout adjustment is skipped when no source account is available.
		if (sourceAccountsAvailable()) {
			modifyLayoutProperties();
		}
	}

	@Override
	public TransferTypes.TransferType getTransferType() {
		return TransferTypes.TransferType.HKCDE;
	}

}
