/*
 * Sends a DKHHV transfer through the shared transfer task manager, reusing the H2H base's
 * masked-IBAN TAN dialog fields and the normal transfer title.
 */
package com.jaldavik.smob.android.transfer.core;

import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManagerTransfer;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;

/**
 * This implementation handles the DKHHV: Send Transfers.
 * 
 */
public class TransferCoreDkhhv extends TransferCoreH2H {

	/** the hbci callback to be called after the transaction. */
	private final HbciCallback hbciCallback;

	/**
	 * Standard constructor.
	 * 
	 * @param hbciCallback
	 *            the hbci callback
	 */
	public TransferCoreDkhhv(final HbciCallback hbciCallback) {
		super(hbciCallback.getActivity().getApplicationContext());
		this.hbciCallback = hbciCallback;
		mTransferType = TransferTypes.TransferType.DKHHV_SEND;
	}

	@Override
	public int getTitleId() {
		return R.string.titel_ueberweisung;
	}


	@Override
	public void sendTransfer(final TransferData transferData) {
		final HbciTransactionTaskManagerTransfer taskMgrTransfer = (HbciTransactionTaskManagerTransfer) HbciTransactionTaskManager
				.getInstance();
		// Unlike DKHHU, the TAN dialog fields are built here from the transfer data and passed
		// along with the callback, so the receiver IBAN reaches the task manager already masked.
		taskMgrTransfer.executeDkhhv(getAccount(), transferData, hbciCallback, getTanDialogFields(transferData),
				mContext);
	}
}
