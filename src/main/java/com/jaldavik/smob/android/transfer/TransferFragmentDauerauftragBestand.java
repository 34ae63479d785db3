/*
 * Shows an existing standing order and lets the user switch into edit mode to change it, or delete
 * it. handleEditMode toggles the fragment's isEditMode field and the TransferCoreHkcdn core's own
 * edit flag together. That mode decides the transfer type (HKCDN while editing, HKCDL otherwise),
 * whether the edit menu item shows, which input fields are enabled and whether the transfer button
 * is visible. Edit mode and a date-change flag survive recreation through the saved instance
 * state: onCreate reads them, and createInputListener pushes the mode into the core. While
 * editing, onInputChanged compares the form with the presenter's original data, so colorButton
 * highlights the button only after a real change.
 */
package com.jaldavik.smob.android.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.lib.StringFormatUtils;
import com.jaldavik.mobile.android.base.sfchannel.service.SfcManager;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.mobile.android.base.utils.IbanFormatter;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataKeyValueDbRepository;
import com.jaldavik.smob.android.instantpayment.InstantPaymentDataService;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.transfer.core.TransferCoreHkcdn;
import com.jaldavik.smob.android.transfer.presenter.TransferPresenter;

public class TransferFragmentDauerauftragBestand extends TransferFragmentBase implements ITransferBestandFragment {

	/**
	 * Fragment-side copy of the edit state; it is kept here so it can be saved in the bundle and
	 * handed to the core in createInputListener.
	 */
	private boolean isEditMode = false;
	/**
	 * True once the edited form differs from the original data; it is only updated while in edit
	 * mode.
	 */
	private boolean inputChanged;
	/**
	 * Set by a date picker change and never cleared by later input; it alone makes
	 * doesContainDataSameValues report a difference.
	 */
	private boolean hasDateChanged;
	private View view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		if (savedInstanceState != null) {
			// These keys must match the ones written in onSaveInstanceState.
			this.isEditMode = savedInstanceState.getBoolean("is_edit_mode", false);
			this.hasDateChanged = savedInstanceState.getBoolean("date_changed", false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.transfer_input_form_dauerauftrag_bestand, container, false);
		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.dauerauftrag_bearbeiten, menu);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// GV-Check
		boolean isGVAvailable = mKonto.isGvAllowed("CDN");
		// The edit item shows only when CDN is allowed for the account, the presenter exists and
		// permits changes, and the core is not already in edit mode.
		boolean shownItem = false;
		if (isGVAvailable && mPresenter != null && mPresenter.isDauerauftragAendernAllowed()) {
			shownItem = !getTransferCore().isInEditMode();
		}
		menu.findItem(R.id.MenuBearbeiten).setVisible(shownItem);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.MenuBearbeiten) {
			// When an SMS TAN warning is needed, only the info dialog is shown and edit mode is
			// not entered.
			if (TransferUtils.isSmsTanWarningNeeded(mKonto)) {
				BaseDialogFragment mobileTanPopup = BaseDialogFragment.createInfoDialog(getString(R.string.mobile_tan_popup));
				mobileTanPopup.show(getActivity().getSupportFragmentManager());
			} else {
				handleEditMode();
			}
			// The click is consumed in both branches.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private TransferCoreHkcdn getTransferCore() {
		// The cast holds because createPresenter always builds the presenter with a
		// TransferCoreHkcdn.
		return (TransferCoreHkcdn) mPresenter.getCoreLogic();
	}

	@Override
	protected void createPresenter() {
		InstantPaymentDataService dataService = new InstantPaymentDataService(new InstantPaymentDataKeyValueDbRepository());
		SfcManager sfcManager = new SfcManager(getContext().getString(R.string.server_type), SSLFingerprintManager.getInstance());
		mPresenter = new TransferPresenter(new TransferCoreHkcdn(getActivity()), this, dataService, sfcManager);
		// The title comes from the core, so it reflects the core's current mode.
		getActivity().setTitle(getTransferCore().getTitleId());
	}

	@Override
	protected void destroyPresenter() {
		mPresenter.onDestroy();
	}

	@Override
	protected void createComponents() {
		mComponentManager.initSourceAccountView(view);
		// Paging is off and the selector is fixed to mKonto, so the order's source account cannot
		// be switched here.
		mComponentManager.sourceAccountSelector.setPagingEnabled(false);
		mComponentManager.sourceAccountSelector.setKonto(mKonto);
		mComponentManager.initRecieverView(view);
		mComponentManager.initPurposeView(view);
		mComponentManager.initExecutionDateView(view);
	}

	@Override
	protected void createInputListener() {
		mComponentManager.firstExecutionDate.setOnClickListener(mPresenter.getExecutionDateOnClickListener("firstexecdate"));
		mComponentManager.lastExecutionDate.setOnClickListener(mPresenter.getExecutionDateOnClickListener("lastexecdate"));
		mComponentManager.standingOrderCycle.setOnClickListener(mPresenter.getPickerDialogOnClickListener(getTransferType()));
		// This screen does not override onSourceAccountSelected, so cycle defaults and the button
		// label are requested here instead.
		mPresenter.setDefaultCyclePickerValues(getTransferType());
		mPresenter.getTransferButtonLabel();
		// The restored mode must reach the core before validateEditableInputFields, which reads
		// the core's flag to enable fields.
		getTransferCore().setInEditMode(isEditMode);
		validateEditableInputFields();
		// In view mode the transfer button is shown only when CDL is allowed for the account.
		mComponentManager.setViewVisibility("transferbutton", (mKonto.isGvAllowed("CDL")));
	}

	@Override
	protected void handleNoSourceAccounts() {
		// do nothing
	}

	/**
	 * Each field is enabled only in edit mode and only when the presenter reports the field's tag
	 * as editable; the first execution date goes through checkScheduledTransferConditions instead
	 * of setEnabled.
	 */
	private void validateEditableInputFields() {
		mComponentManager.receiverNameEdit.setEnabled(getTransferCore().isInEditMode() && mPresenter.isEditable(mComponentManager.receiverNameEdit.getTag().toString()));
		mComponentManager.receiverBicEdit.setEnabled(getTransferCore().isInEditMode() && mPresenter.isEditable(mComponentManager.receiverBicEdit.getTag().toString()));
		mComponentManager.receiverIbanEdit.setEnabled(getTransferCore().isInEditMode() && mPresenter.isEditable(mComponentManager.receiverIbanEdit.getTag().toString()));
		mComponentManager.amountEdit.setEnabled(getTransferCore().isInEditMode() && mPresenter.isEditable(mComponentManager.amountEdit.getTag().toString()));
		mComponentManager.purposeEdit.setEnabled(getTransferCore().isInEditMode() && mPresenter.isEditable(mComponentManager.purposeEdit.getTag().toString()));
		mComponentManager.standingOrderCycle.setEnabled(getTransferCore().isInEditMode() && mPresenter.isEditable(mComponentManager.standingOrderCycle.getTag().toString()));
		mComponentManager.checkScheduledTransferConditions(getTransferCore().isInEditMode() && mPresenter.isEditable(mComponentManager.firstExecutionDate.getTag().toString()));
		mComponentManager.lastExecutionDate.setEnabled(getTransferCore().isInEditMode() && mPresenter.isEditable(mComponentManager.lastExecutionDate.getTag().toString()));
	}

	@SuppressWarnings("deprecation")
	@Override
	public void updateView(String tag, String value) {
		switch (tag) {
			case "receiver.name":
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
				mComponentManager.transferButton.setText((value == null) ? "" : value);
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back while editing leaves edit mode instead of closing the screen.
		if (getTransferCore().isInEditMode()) {
			handleEditMode();
		} else {
			callExit(false);
		}
	}

	@Override
	public void callExit(boolean isErrorDuringExecution) {
		// With an error during execution nothing happens, so the screen stays open.
		if (!isErrorDuringExecution) {
			super.callExit(isErrorDuringExecution);
		} // else do nothing
	}

	private void handleEditMode() {
		// Both flags are flipped together; createInputListener makes them equal first, so they
		// stay in step.
		getTransferCore().setInEditMode(!getTransferCore().isInEditMode());
		isEditMode = !isEditMode;
		// Rebuilding the options menu re-runs onPrepareOptionsMenu, which shows or hides the edit
		// item for the new mode.
		getActivity().invalidateOptionsMenu();
		mPresenter.getTransferButtonLabel();
		validateEditableInputFields();
		// The button is always visible while editing; otherwise its visibility depends on
		// mKonto.isGvAllowed for the looked-up key.
		mComponentManager.setViewVisibility("transferbutton", (isEditMode || mKonto.isGvAllowed(app.strings.O.a(5599))));
		getActivity().setTitle(getTransferCore().getTitleId());
		// In edit mode this highlights the button only if inputChanged is set; see colorButton.
		colorButton(true, true);
	}

	@Override
	public TransferTypes.TransferType getTransferType() {
		// The type follows the fragment's flag, so the presenter sees a change order while editing
		// and a delete order otherwise.
		return (isEditMode) ? TransferTypes.TransferType.HKCDN : TransferTypes.TransferType.HKCDL;
	}

	@Override
	public void onInputChanged(boolean datePickerInit) {
		if (getTransferCore().isInEditMode()) {
			// The flag is combined rather than overwritten, so a later call with false keeps an
			// earlier date change. Changes are tracked only in edit mode.
			hasDateChanged = hasDateChanged || datePickerInit;
			inputChanged = !doesContainDataSameValues();
		}
	}

	@Override
	public void colorButton(boolean showReguired, boolean isSufficient) {
		// For example, in edit mode with inputChanged false and showReguired true, both flags are
		// false and the base gets false; in view mode with showReguired true, needsNoEdit is true.
		boolean needsEdit = getTransferCore().isInEditMode() && inputChanged && showReguired;
		boolean needsNoEdit = !getTransferCore().isInEditMode() && showReguired;
		super.colorButton(needsEdit || needsNoEdit, true);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putBoolean("is_edit_mode", isEditMode);
		savedInstanceState.putBoolean("date_changed", hasDateChanged);
	}

	@Override
	public void handleBackPressOnEdit() {
		onBackPressed();
	}

	@Override
	public boolean doesContainDataSameValues() {
		// A null original purpose becomes empty; whitespace is then normalised, so " a\n b " is
		// trimmed to "a\n b", the newline becomes a space ("a  b"), and runs collapse to "a b".
		String purpose = mPresenter.getOriginalTransferData().purposeLines;
		purpose = (purpose == null) ? "" : purpose;
		purpose = purpose.trim().replaceAll("\\n", " ").replaceAll("\\s+", " ");

		boolean receiverNameEqual = mComponentManager.receiverNameEdit.getText().toString().equals(mPresenter.getOriginalTransferData().receiver);
		// The field shows a formatted IBAN, so it is compared against the IbanFormatter output of
		// the stored account number.
		boolean ibanEqual = mComponentManager.receiverIbanEdit.getText().toString().equals(IbanFormatter.format(mPresenter.getOriginalTransferData().accNumber));
		// Separators are stripped from the entered amount before it is compared with the stored
		// amount string.
		boolean amountEqual = StringFormatUtils.removeAmountSeparator(mComponentManager.amountEdit.getText().toString()).equals(mPresenter.getOriginalTransferData().amount);
		boolean purposeEqual = mComponentManager.purposeEdit.getText().toString().equals(purpose);

		// Cycle and dates are not compared field by field; any date change recorded in
		// hasDateChanged makes the result false.
		return receiverNameEqual && ibanEqual && amountEqual && purposeEqual && !hasDateChanged;
	}

	public void deleteStandingOrder() {
		// The delete request goes straight to the presenter.
		mPresenter.executeDeleteStandingOrder();
	}
}
