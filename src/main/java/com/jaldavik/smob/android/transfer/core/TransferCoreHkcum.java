/*
 * Drives a transfer of type HKCUM: it sets its own success message, title and button labels, and
 * sends the data through the activity callback. It can also request reference accounts by
 * replacing the current task manager with a transfer manager and running HKCUB with the given
 * callback.
 */
package com.jaldavik.smob.android.transfer.core;

import android.content.Context;

import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManagerTransfer;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;

public class TransferCoreHkcum extends TransferCoreBase {

    public TransferCoreHkcum(Context pContext) {
        super(pContext);
        mTransferType = TransferTypes.TransferType.HKCUM;
    }
    
    @Override
    public void initTransferProperties() {
        super.initTransferProperties();
        // Replaces the base success message with the order-received info message.
        mMsgSuccess = R.string.info_auftrag_entgegengenommen;
    }

    @Override
    public int getTitleId() {
        return R.string.zvmenu_neuer_sepa_uebertrag;
    }

    @Override
    public int getButtonLabel() {
        return R.string.uebertrag_weiter;
    }

    @Override
    public int getAlternativeButtonLabel() {
        return R.string.ueberweisung_weiter_trotz_fehler;
    }

    @Override
    public void sendTransfer(TransferData pTransferData) {
        transferActivityCallback.verifyAndExecuteTransfer(TransferTypes.TransferType.HKCUM, getAccount(), pTransferData, getTanDialogFields(pTransferData));
    }

    @Override
    public void executeRequestReferenceAccounts(final HbciCallback pHbciCallback) {
        // The base call runs first; then any running task is cancelled and a new transfer manager
        // is installed, so HKCUB runs on a fresh manager. The cast below holds because that
        // instance was set just before it.
        super.executeRequestReferenceAccounts(pHbciCallback);
        if (HbciTransactionTaskManager.getInstance().isTaskRunning()) {
            HbciTransactionTaskManager.getInstance().cancelTransaction();
        }
        HbciTransactionTaskManager.setInstance(new HbciTransactionTaskManagerTransfer());
        ((HbciTransactionTaskManagerTransfer) (HbciTransactionTaskManager.getInstance())).executeHKCUB(
                        getAccount(),
                        mContext.getString(getTitleId()),
                        mContext,
                        pHbciCallback);
    }

}
