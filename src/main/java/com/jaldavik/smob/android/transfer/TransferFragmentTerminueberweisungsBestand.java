/*
 * Shows an existing scheduled SEPA transfer and lets the user switch it into edit mode. Read-only
 * mode reports transfer type HKCSL and edit mode reports HKCSA. The mode lives in two places, the
 * isEditMode field and the TransferCoreHkcsa reached through the presenter; handleEditMode flips
 * both and refreshes the menu, button label, enabled fields, button visibility and title. While
 * editing, onInputChanged compares the form with the presenter's original data through
 * doesContainDataSameValues, and colorButton enables the button only when something differs.
 * isEditMode and hasDateChanged are saved in the bundle, and createInputListener copies the
 * restored mode into the new core.
 */
package com.jaldavik.smob.android.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.strings.StringTable;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.lib.StringFormatUtils;
import com.jaldavik.mobile.android.base.sfchannel.service.SfcManager;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.mobile.android.base.utils.IbanFormatter;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataKeyValueDbRepository;
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataService;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.transfer.core.TransferCoreHkcsa;
import com.jaldavik.smob.android.transfer.presenter.TransferPresenter;

public class TransferFragmentTerminueberweisungsBestand extends TransferFragmentBase implements ITransferBestandFragment {
	/**
	 * The fragment's copy of the edit mode, saved across recreation; the core's flag is set from
	 * it in createInputListener.
	 */
	private boolean isEditMode;
	/**
	 * True when the form differs from the original transfer; it is only updated while editing.
	 */
	private boolean inputChanged;
	/**
	 * Set by onInputChanged; a changed date counts as a difference in doesContainDataSameValues.
	 */
	private boolean hasDateChanged;
	private View view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
		// fragment.
		setHasOptionsMenu(true);
		if (savedInstanceState != null) {
			isEditMode = savedInstanceState.getBoolean("is_edit_mode", false);
			hasDateChanged = savedInstanceState.getBoolean("date_changed", false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.transfer_input_form_terminueberweisung_bestand, container, false);
		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.terminueberweisung_bearbeiten, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// The edit item shows only when isGvAllowed accepts "CSA", a presenter exists and the core
		// is not already editing. The terms are evaluated left to right, so mKonto must already be
		// set.
		boolean enable = mKonto.isGvAllowed("CSA") && mPresenter != null && !getTransferCore().isInEditMode();
		MenuItem menuItem = menu.findItem(R.id.MenuBearbeiten);
		menuItem.setVisible(enable);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.MenuBearbeiten) {
			// When the SMS-TAN warning applies, an info dialog is shown instead and edit mode is
			// not entered; either way the item counts as handled.
			if (TransferUtils.isSmsTanWarningNeeded(mKonto)) {
				BaseDialogFragment
						.createInfoDialog(getString(R.string.mobile_tan_popup))
						.show(getActivity().getSupportFragmentManager());
			} else {
				handleEditMode();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private TransferCoreHkcsa getTransferCore() {
		// The cast holds because createPresenter always builds the presenter around a
		// TransferCoreHkcsa.
		return (TransferCoreHkcsa) mPresenter.getCoreLogic();
	}

	@Override
	protected void createPresenter() {
		InstantPaymentDataService instantPaymentDataService = new InstantPaymentDataService(new InstantPaymentDataKeyValueDbRepository());
		SfcManager sfcManager = new SfcManager(getContext().getString(R.string.server_type), SSLFingerprintManager.getInstance());
		mPresenter = new TransferPresenter(new TransferCoreHkcsa(getActivity()), this, instantPaymentDataService, sfcManager);
	}

	@Override
	protected void destroyPresenter() {
		mPresenter.onDestroy();
	}

	@Override
	protected void createComponents() {
		getActivity().setTitle(R.string.titel_sepa_terminueberweisung_bestand);
		mComponentManager.initSourceAccountView(view);
		// Paging is turned off and the selector is fixed to mKonto, so the source account cannot
		// be switched.
		mComponentManager.sourceAccountSelector.setPagingEnabled(false);
        mComponentManager.sourceAccountSelector.setKonto(mKonto);
		mComponentManager.initRecieverView(view);
		mComponentManager.initPurposeView(view);
		mComponentManager.initExecutionDateView(view);
	}

	@Override
	protected void createInputListener() {
		mComponentManager.firstExecutionDate.setOnClickListener(mPresenter.getExecutionDateOnClickListener("firstexecdate"));
		mPresenter.getTransferButtonLabel();
		// Copies the saved mode into the new core before the fields are enabled, so a recreated
		// fragment resumes in the same mode.
		getTransferCore().setInEditMode(isEditMode);
		validateEditableInputFields();
		// In this initial setup the button is visible only when isGvAllowed accepts "CSL".
		mComponentManager.setViewVisibility("transferbutton", mKonto.isGvAllowed("CSL"));
	}

	@Override
	protected void handleNoSourceAccounts() {
		// do nothing as the source account selector is deactivated during the bestand flow
	}

	@Override
	public void updateView(final String formFieldTag, final String formFieldValue) {
		switch(formFieldTag) {
			case "receiver.name":
				// The adapter is detached while the text is set, so filling in the name does not
				// start autocomplete filtering; it is then reattached.
				EmpfaengerAutoCompleteAdapter empfaengerAutoCompleteAdapter = (EmpfaengerAutoCompleteAdapter) mComponentManager.receiverNameEdit.getAdapter();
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
				// A null label becomes an empty string.
				mComponentManager.transferButton.setText(formFieldValue == null ? "" : formFieldValue);
				break;
			case "firstexecdate":
				mComponentManager.firstExecutionDate.setSpinnerItem(formFieldValue);
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// In edit mode, back only toggles out of edit mode and the fragment stays open; otherwise
		// it exits with success false.
		if (getTransferCore().isInEditMode()) {
			// special case since edit mode is on
			handleEditMode();
		} else {
			// call the super class logic
			callExit(false);
		}
	}

	@Override
	public void callExit(boolean success) {
		// Only unsuccessful exits reach the base class; a successful exit does nothing here.
		if (!success) {
			super.callExit(success);
		}
	}

	private void handleEditMode() {
		// The core flag and the field are flipped together; they are set equal in
		// createInputListener, so they stay in step.
		getTransferCore().setInEditMode(!getTransferCore().isInEditMode());
		isEditMode = !isEditMode;
		getActivity().invalidateOptionsMenu();
		mPresenter.getTransferButtonLabel();
		validateEditableInputFields();
		// While editing, the button is always shown; otherwise visibility depends on isGvAllowed
		// with a StringTable lookup.
		mComponentManager.setViewVisibility("transferbutton", isEditMode || mKonto.isGvAllowed(StringTable.get(5807)));
		getActivity().setTitle(getTransferCore().getTitleId());
		// Passing firstTime true lets colorButton decide from the mode and inputChanged; the
		// enable argument is not used there.
		colorButton(true, true);
	}

	@Override
	public TransferTypes.TransferType getTransferType() {
		// Example: one handleEditMode toggle from read-only mode changes the reported type from
		// HKCSL to HKCSA.
		if (isEditMode) {
			return TransferTypes.TransferType.HKCSA;
		} else {
			return TransferTypes.TransferType.HKCSL;
		}
	}

	/**
	 * The receiver, amount and purpose fields are enabled only while the core is editing, and the
	 * date conditions are checked for the same mode.
	 */
	private void validateEditableInputFields() {
		mComponentManager.receiverNameEdit.setEnabled(getTransferCore().isInEditMode());
		mComponentManager.receiverBicEdit.setEnabled(getTransferCore().isInEditMode());
		mComponentManager.receiverIbanEdit.setEnabled(getTransferCore().isInEditMode());
		mComponentManager.amountEdit.setEnabled(getTransferCore().isInEditMode());
		mComponentManager.purposeEdit.setEnabled(getTransferCore().isInEditMode());
		mComponentManager.checkScheduledTransferConditions(getTransferCore().isInEditMode());
	}

	@Override
	public void onInputChanged(final boolean hasDateChanged) {
		// Outside edit mode, changes are not tracked and inputChanged keeps its last value.
		if (getTransferCore().isInEditMode()) {
			this.hasDateChanged = hasDateChanged;
			inputChanged = !doesContainDataSameValues();
		}
	}

	@Override
	public void colorButton(boolean firstTime, boolean enable) {
		// In edit mode the result is true only when firstTime is true and the input changed; in
		// read-only mode it is true whenever firstTime is true. For example, editing with no
		// change passes false to the base class.
		boolean enableButton = (getTransferCore().isInEditMode() && inputChanged && firstTime) || (!getTransferCore().isInEditMode() && firstTime);
		super.colorButton(enableButton, true);
	}
	
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putBoolean("is_edit_mode", isEditMode);
		bundle.putBoolean("date_changed", hasDateChanged);
	}

	@Override
	public void handleBackPressOnEdit() {
		onBackPressed();
	}

	@Override
	public boolean doesContainDataSameValues() {
		String savedPurpose = mPresenter.getOriginalTransferData().purposeLines;
		// Normalises the original purpose: null becomes "", and otherwise " a\n  b " trims to "a\n
		// b", the newline becomes a space to give "a   b", and the whitespace run collapses to "a
		// b".
		savedPurpose = savedPurpose == null ? "" : savedPurpose.trim().replaceAll("\\n", " ").replaceAll("\\s+", " ");
		boolean sameReceiver = mComponentManager.receiverNameEdit.getText().toString().equals(mPresenter.getOriginalTransferData().receiver);
		// The typed IBAN is compared with the original account number after IbanFormatter has
		// formatted it.
		boolean sameIban = mComponentManager.receiverIbanEdit.getText().toString().equals(IbanFormatter.format(mPresenter.getOriginalTransferData().accNumber));
		// The amount is compared as text after its separators are removed.
		boolean sameAmount = StringFormatUtils.removeAmountSeparator(mComponentManager.amountEdit.getText().toString()).equals(mPresenter.getOriginalTransferData().amount);
		// Purpose must have the same still trimmed string representation
		boolean samePurpose = mComponentManager.purposeEdit.getText().toString().equals(savedPurpose);
		// A changed date makes the result false even if every field matches.
		return sameReceiver && sameIban && sameAmount && samePurpose && !hasDateChanged;
	}

	public void deleteOneTimeTransfer() {
		// Delegates deletion of the one-time transfer to the presenter.
		mPresenter.executeDeleteOneTimeTransfer();
	}
}
