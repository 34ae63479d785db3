/*
 * Chooses among a normal, a scheduled and an instant transfer for one input form and hands the
 * chosen type to the activity callback. An execution date other than today is checked by a helper
 * that is created per account in onKontoChange. An account must therefore be set through that path
 * before such a date can be validated.
 */
package com.jaldavik.smob.android.transfer.core;

import android.content.Context;

import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.transfer.IHelperTerminueberweisung;

import app.strings.StringTable;

/**
 * The Class TransferCoreHkccsHkcse represents the core functionality of the normal, scheduled and instant Ueberweisung.
 */
public class TransferCoreHkccsHkcse extends TransferCoreBase {

	/** Handles the date chooser for the execution date. */
	private IHelperTerminueberweisung mTerminHelper;

	/**
	 * Simple constructor.
	 * 
	 * @param context
	 *            The current context
	 */
	public TransferCoreHkccsHkcse(final Context context) {
		super(context);
		mTransferType = TransferTypes.TransferType.HKCCS;
	}

	@Override
	public int getTitleId() {
		return R.string.titel_ueberweisung;
	}


	@Override
	public void executeValidateAndSendTransfer(final TransferData transferData) {
		// validate the execution date
		if (transferData.firstExecDate != null) {
			// A date of today needs no helper check, and sendTransfer later treats it as a normal
			// transfer.
			if (!new DateUtils.SimpleDate(transferData.firstExecDate).isToday()) {
				final DateUtils.SimpleDate execDate = new DateUtils.SimpleDate(transferData.firstExecDate);
				final int errorIndex = mTerminHelper.validateExecutionDate(execDate);
				// Only a positive error index marks a problem. It is recorded under the date
				// field's key, and the base validation still runs afterwards.
				if (errorIndex > 0) {
					transferData.addValidationError(StringTable.get(14336), errorIndex);
				}
			}
		}
		super.executeValidateAndSendTransfer(transferData);
	}

	@Override
	public void sendTransfer(final TransferData transferData) {
		// create instant payment
		if (transferData.instantPayment) {
			// Instant payment takes precedence over any date: the date is dropped and the type is
			// switched first, so the TAN dialog built below shows the instant order type.
			transferData.firstExecDate = null;
			transferData.idTransferType = TransferTypes.TransferType.HKIPZ;
			transferActivityCallback
			.verifyAndExecuteTransfer(TransferTypes.TransferType.HKIPZ, getAccount(), transferData, getTanDialogFields(transferData));
		}
		// create Terminueberweisung
		else if (transferData.firstExecDate != null && !new DateUtils.SimpleDate(transferData.firstExecDate).isToday()) {
			transferActivityCallback
			.verifyAndExecuteTransfer(TransferTypes.TransferType.HKCSE, getAccount(), transferData, getTanDialogFields(transferData));
		}
		// create normal Ueberweisung
		else {
			// A date of today is cleared, so a normal transfer carries no execution date.
			transferData.firstExecDate = null;
			transferActivityCallback
			.verifyAndExecuteTransfer(TransferTypes.TransferType.HKCCS, getAccount(), transferData, getTanDialogFields(transferData));
		}
	}


	@Override
	public void onKontoChange(final Konto konto) {
		super.onKontoChange(konto);
		// create a new TerminHelper for the changed account
		mTerminHelper = new TransferCoreHkcse.TransferHelper(konto);
	}

	@Override
	public Object getUiTransferHelper() {
		// This is null until onKontoChange has run for the first time.
		return mTerminHelper;
	}
}
