/*
 * Dialog cancel listener that cancels the transaction held by the HbciTransactionTaskManager
 * singleton each time the dialog is cancelled.
 */
package com.jaldavik.smob.android;

import android.content.DialogInterface;

import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;

/**
 * Listener, um Hbci-Transaktionen abzubrechen beim dismiss von Dialogen
 */
public class HbciCancelListener implements DialogInterface.OnCancelListener {

    public static final String TAG = LogUtils.getLogTag(HbciCancelListener.class);

    @Override
    public void onCancel(DialogInterface dialog) {
        HbciTransactionTaskManager.getInstance().cancelTransaction();
    }

}
