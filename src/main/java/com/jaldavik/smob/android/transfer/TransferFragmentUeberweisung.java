/*
 * Input form for a new SEPA transfer that reports either HKCCS or HKCSE, depending on the
 * TRANSFER_TYPE argument. onCreate reads that argument as an ordinal. createPresenter wires a
 * TransferPresenter around a TransferCoreHkccsHkcse, which also receives the activity callback.
 * createComponents builds the import, source, receiver, purpose, execution-date, template and
 * instant-payment views. The presenter writes values back through updateView, and selecting a
 * source account asks it for a new initial execution date. refreshView shows the execution-date
 * row only when the account allows "CSE".
 */
package com.jaldavik.smob.android.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.base.sfchannel.service.SfcManager;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataKeyValueDbRepository;
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataService;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.transfer.core.TransferCoreBase;
import com.jaldavik.smob.android.transfer.core.TransferCoreHkccsHkcse;
import com.jaldavik.smob.android.transfer.presenter.TransferPresenter;

/**
 * class for Überweisung, extends Base-class
 */
public class TransferFragmentUeberweisung extends TransferFragmentBase {
	/**
	 * Set from the fragment arguments in onCreate and read by getTransferType.
	 */
	private TransferTypes.TransferType mTransferType;
	private View view;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
	                         final Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.transfer_input_form_ueberweisung, container, false);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// The argument is an index into TransferType.values(), so the sender must pass the
			// ordinal of the wanted type.
			final int transferTypeIndex = getArguments().getInt("TRANSFER_TYPE", -1);
			mTransferType = TransferTypes.TransferType.values()[transferTypeIndex];
		}
	}

	@Override
	protected void createPresenter() {
		TransferCoreBase transferCore = new TransferCoreHkccsHkcse(getActivity());
		// The core gets the activity callback before the presenter is built around it.
		transferCore.setTransferActivityCallback(transferActivityCallback);
		InstantPaymentDataService instantPaymentDataService = new InstantPaymentDataService(new InstantPaymentDataKeyValueDbRepository());
		SfcManager sfcManager = new SfcManager(getContext().getString(R.string.server_type), SSLFingerprintManager.getInstance());
		mPresenter = new TransferPresenter(transferCore, this, instantPaymentDataService, sfcManager);
	}

	@Override
	protected void destroyPresenter() {
		mPresenter.onDestroy();
	}

	@Override
	protected void createComponents() {
		getActivity().setTitle(R.string.ueberweisung);
		mComponentManager.initDataImportView(view);
		mComponentManager.initSourceAccountView(view);
		mComponentManager.initRecieverView(view);
		mComponentManager.initPurposeView(view);
		mComponentManager.initExecutionDateView(view);
		mComponentManager.initTemplateCheckBoxView(view);
		mComponentManager.initInstantPaymentToggleView(view);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Gaining focus on the IBAN field calls setupIbanFromClipboard; losing focus does nothing.
		mComponentManager.receiverIbanEdit.setOnFocusChangeListener((v, focus) -> {
			if (focus) {
				setupIbanFromClipboard(v);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The scheduled-transfer conditions are checked again on every resume, but only when
		// source accounts exist.
		if (sourceAccountsAvailable()) {
			mComponentManager.checkScheduledTransferConditions(true);
		}
	}

	@Override
	protected void refreshView() {
		// The execution-date row is visible only when isGvAllowed accepts "CSE"; otherwise it is
		// removed from the layout.
		view.findViewById(R.id.transferFirstExecdateLayout).setVisibility(mKonto.isGvAllowed("CSE") ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void createInputListener() {
		// The date listener is keyed by a StringTable lookup; the presenter's result comes back
		// through updateView.
		mComponentManager.firstExecutionDate.setOnClickListener(mPresenter.getExecutionDateOnClickListener(StringTable.get(5397)));
		mPresenter.getTransferButtonLabel();
	}

	@Override
	protected void handleNoSourceAccounts() {
		if (!sourceAccountsAvailable()) {
			mComponentManager.sourceAccountSelector.setVisibility(View.GONE);
			// set rightful text to empty account selection warning
			int numAccsNotInSpinnerBecauseOfSmsTan =
					mComponentManager.sourceAccountSelector.getNumAccountsNotShownInSpinnerBecauseOfSmsTan();
			if (numAccsNotInSpinnerBecauseOfSmsTan > 0) {
				mComponentManager.sourceAccountErrorText.setText(R.string.noAccountAvailableBcSms);
			} else {
				mComponentManager.sourceAccountErrorText.setText(R.string.noAccountAvailable);
			}
			// show the warning in place of the selector
			mComponentManager.sourceAccountErrorText.setVisibility(View.VISIBLE);

			// Disables the widgets and the button, so no transfer can start without a source
			// account.
			disableWidgets();
			mComponentManager.transferButton.setEnabled(false);
		}
	}

	@Override
	public void updateView(final String formFieldTag, final String formFieldValue) {
		switch (formFieldTag) {
			case "receiver.name":
				EmpfaengerAutoCompleteAdapter empfaengerAutoCompleteAdapter = (EmpfaengerAutoCompleteAdapter)
						mComponentManager.receiverNameEdit.getAdapter();
				mComponentManager.receiverNameEdit.setAdapter(null);
				mComponentManager.receiverNameEdit.setText(formFieldValue);
				mComponentManager.receiverNameEdit.setAdapter(empfaengerAutoCompleteAdapter);
				break;
			case "receiver.iban":
				mComponentManager.receiverIbanEdit.setText(formFieldValue);
				break;
			case "receiver.bic":
				mComponentManager.receiverBicEdit.setText(formFieldValue);
				break;
			case "amount":
				mComponentManager.completeBetrag(formFieldValue);
				break;
			case "purpose":
				mComponentManager.purposeEdit.setText(formFieldValue);
				break;
			case "transferbutton":
				mComponentManager.transferButton.setText(formFieldValue);
				break;
			case "firstexecdate":
				mComponentManager.firstExecutionDate.setSpinnerItem(formFieldValue);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onSourceAccountSelected(int position) {
		super.onSourceAccountSelected(position);
		// After the base class handles the selection, the presenter computes a fresh initial
		// execution date for the current type.
		mPresenter.getInitialFirstExecDate(getTransferType());
		if (sourceAccountsAvailable()) {
			modifyLayoutProperties();
		}
	}

	@Override
	public String getFirstExecPickerLabel(final DateUtils.SimpleDate date) {
		// Today's date is shown with the as-soon-as-possible label; any other date is formatted
		// with its short weekday name.
		return date.isToday() ? getString(R.string.transfer_asap) : date.getFormattedDateWithDowShort();
	}

	@Override
	public TransferTypes.TransferType getTransferType() {
		// Only HKCSE is reported as HKCSE; every other stored type is reported as HKCCS.
		if (mTransferType.equals(TransferTypes.TransferType.HKCSE)) {
			return TransferTypes.TransferType.HKCSE;
		} else {
			return TransferTypes.TransferType.HKCCS;
		}
	}
}
