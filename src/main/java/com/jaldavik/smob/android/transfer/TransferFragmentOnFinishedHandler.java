/*
 * Routes the outcome of an HBCI transaction, delivered as a Message to postExecuteHandler, to
 * either TransferResultActivity or a fragment callback. getInstance replaces the static instance
 * with a new handler object bound to the given fragment through a WeakReference. handleMessage
 * copies the error count, error codes and transfer data from the message bundle into a new bundle.
 * For the OK, HBCI error and HTTP error codes it starts TransferResultActivity with that bundle;
 * cancel and limit-error codes go to fragment callbacks instead.
 */
package com.jaldavik.smob.android.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.model.TransferData;

import java.lang.ref.WeakReference;

import app.strings.O;

/**
 * Handles the result message of an HBCI transaction. Success and errors are
 * shown in TransferResultActivity; cancellation and limit warnings are passed
 * on to the fragment.
 */
public class TransferFragmentOnFinishedHandler {

    private static final String TAG = LogUtils
            .getLogTag(TransferFragmentOnFinishedHandler.class);

    public static final String TRANSFER_DATA = "transfer_data";
    public static final String ANZAHL_RUECKMELDUNGEN = "anzahl_rueckmeldungen";
    public static final String TRANSFER_SUCCESS = "transfer_success";

    /**
     * Held weakly so that a pending message does not keep a destroyed fragment alive; if the
     * fragment has been collected, the message is dropped.
     */
    protected WeakReference<TransferFragmentBase> weakFragment;

    /**
     * Static field overwritten on each getInstance call, so it refers to the most recently created
     * handler.
     */
    protected static TransferFragmentOnFinishedHandler instance;

    protected TransferFragmentOnFinishedHandler() {
    }

    public static TransferFragmentOnFinishedHandler getInstance(
            TransferFragmentBase transferFragmentBase) {
        // Every call creates a fresh object and Handler rather than reusing the previous one.
        TransferFragmentOnFinishedHandler.instance = new TransferFragmentOnFinishedHandler();
        TransferFragmentOnFinishedHandler.instance.weakFragment = new WeakReference<TransferFragmentBase>(
                transferFragmentBase);
        return instance;
    }

    public Handler postExecuteHandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);

            final TransferFragmentBase fragment = weakFragment.get();
            if (fragment == null)
                return;

            final int rspCode = msg.getData().getInt(O.a(1557));
            final Bundle data = new Bundle();

            // The error count defaults to 0 when the message carries none.
            data.putInt(ANZAHL_RUECKMELDUNGEN, msg.getData().getInt(
                    "MSG_CNT_HBCI_ERRORS", 0));

            final TransferData transferData = (TransferData) msg.getData()
                    .getSerializable(TRANSFER_DATA);
            data.putSerializable(TRANSFER_DATA, transferData);
            data.putIntArray("MSG_HBCI_ERROR_CODES",
                    msg.getData().getIntArray("MSG_HBCI_ERROR_CODES"));

            // For example, with MSG_HBCI_OK the bundle gets TRANSFER_SUCCESS true, the result
            // screen starts, and the fragment then receives the same transferData for its own
            // success handling.
            if (rspCode == HbciTransactionTaskManager.MSG_HBCI_OK) {
                data.putBoolean(TRANSFER_SUCCESS, true);
                final Intent intent = new Intent(fragment.getActivity(),
                        TransferResultActivity.class);
                intent.putExtras(data);
                fragment.getActivity().startActivity(intent);

                fragment.handleTransactionSuccessInFragment(transferData);

            } else if (rspCode == HbciTransactionTaskManager.MSG_HBCI_ERROR) {
                data.putBoolean(TRANSFER_SUCCESS, false);
                final Intent intent = new Intent(fragment.getActivity(),
                        TransferResultActivity.class);
                intent.putExtras(data);
                fragment.getActivity().startActivity(intent);

            } else if (rspCode == HbciTransactionTaskManager.MSG_HTTP_ERROR) {
                // Only the HTTP error branch copies the response code into the extras.
                data.putBoolean(TRANSFER_SUCCESS, false);
                // server error
                data.putInt(O.a(1557), rspCode);
                final Intent intent = new Intent(fragment.getActivity(),
                        TransferResultActivity.class);
                intent.putExtras(data);
                fragment.getActivity().startActivity(intent);
            }

            // These are separate checks after the result-screen branches; codes matching none of
            // them are ignored.
            if (rspCode == HbciTransactionTaskManager.MSG_HBCI_CANCEL)
                fragment.handleTransactionCancelInFragment();

            if (rspCode == HbciTransactionTaskManager.MSG_HBCI_LIMIT_ERROR)
                fragment.handleTransactionWarningsInFragment();
        }
    };

}
