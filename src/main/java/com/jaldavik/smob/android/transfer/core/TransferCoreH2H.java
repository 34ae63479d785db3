package com.jaldavik.smob.android.transfer.core;

import android.content.Context;

import com.jaldavik.mobile.android.base.utils.IbanFormatter;
import com.jaldavik.smob.android.model.TransferData;

/**
 * Base class of the H2H transfers, which show the receiver IBAN masked.
 */
public abstract class TransferCoreH2H extends TransferCoreBase {

	public TransferCoreH2H(Context context) {
		super(context);
	}

	/**
	 * The TAN dialog shows the receiver IBAN masked instead of only formatted.
	 */
	@Override
	protected String getIbanFromTransferData(final TransferData transferData) {
		return IbanFormatter.maskIban(transferData.accNumber);
	}
}
