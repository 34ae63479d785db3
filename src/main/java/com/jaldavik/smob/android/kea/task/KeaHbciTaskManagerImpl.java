/*
 * Runs HKSPA, HKTAB and HKKAZ through the HbciTransactionTaskManager singleton and relays its
 * Handler messages to one KeaHbciTaskManagerCallback. Each request first resets the cached
 * progress title, message and cancelable flag. It then passes stateHandler for progress, a
 * job-specific handler for completion and pinInputHandler for the PIN. stateHandler updates the
 * cached message and reports the state, and requestStateUpdate reports the same cached state on
 * demand. For HKTAB and HKKAZ, getCallbackData converts the completion message into CallbackData
 * before the callback runs.
 */
package com.jaldavik.smob.android.kea.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.model.Konto;

import java.util.List;

import app.strings.StringTable;

public class KeaHbciTaskManagerImpl implements KeaHbciTaskManager {

    private Context context;

    /* has to be set in constructor */
    private KeaHbciTaskManagerCallback callback;

    /**
     * PIN given to the constructor. It is handed to HbciTransactionTaskManager directly for HKTAB,
     * and through pinInputHandler whenever that handler receives a message.
     */
    private char[] pin;

    /**
     * Cached progress state, reset by each request method and read by stateHandler and
     * requestStateUpdate.
     */
    private String progressTitle;

    private String progressMessage;

    private boolean cancelable;

    /**
     * requestHKSPA and requestHKKAZ pass the value held at call time, so it must be set before
     * those calls to take effect. It is null if never set, and requestHKTAB does not pass it.
     */
    private Handler tanInputHandler;

    private Handler stateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (callback != null) {

                if (msg != null && msg.getData() != null) {
                    Bundle data = msg.getData();
                    String key = StringTable.getString(4383);
                    // The text is replaced only when the bundle holds the key. Otherwise the
                    // previous text, or the empty string set by the last request, is reported
                    // again.
                    if (data.containsKey(key)) {
                        progressMessage = msg.getData().getString(key);
                    }
                }
                callback.onProgressStateChanged(progressTitle, progressMessage, cancelable);
            }
        }
    };

    Handler hkspaPostExecuteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (callback != null) {
                callback.onHKSPAFinished();
            }
        }
    };

    Handler hktabPostExecuteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            KeaHbciTaskManagerCallback.CallbackData callbackData = getCallbackData(msg);

            if (callback != null) {
                callback.onHKTABFinished(callbackData);
            }
        }
    };

    private Handler hkkazPostExecuteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            KeaHbciTaskManagerCallback.CallbackData callbackData = getCallbackData(msg);

            if (callback != null) {
                callback.onHKKAZFinished(callbackData);
            }
        }
    };

    private Handler pinInputHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Answers with the stored PIN wrapped in an Intent extra, handed to
            // HbciTransactionTaskManager; the message content itself is ignored.
            Intent pinData = new Intent();
            char[] pin = KeaHbciTaskManagerImpl.this.pin;
            pinData.putExtra(StringTable.getString(4369), pin);
            HbciTransactionTaskManager.getInstance().setPinData(pinData);

        }
    };

    public KeaHbciTaskManagerImpl(char[] pin, KeaHbciTaskManagerCallback callback) {
        this.callback = callback;
        this.pin = pin;

        this.context = BankingApplication.getContext();
    }

    @Override
    public void requestHKSPA(Konto konto) {
        progressTitle = context.getString(R.string.sepa_daten_aktualisieren);
        progressMessage = "";
        cancelable = false;
        // stateHandler fills two argument positions, so messages arriving through either one
        // update the same cached progress state.
        HbciTransactionTaskManager.getInstance().executeGetSepaData(konto, stateHandler,
                hkspaPostExecuteHandler, stateHandler, pinInputHandler, tanInputHandler, context,
                true);
    }

    @Override
    public void requestHKTAB(Konto konto) {
        progressTitle = context.getString(R.string.abholen_tanmedienbestand);
        progressMessage = "";
        cancelable = false;
        HbciTransactionTaskManager.getInstance().executeGetTanMedienBestand(konto, pin,
                stateHandler, hktabPostExecuteHandler, stateHandler, pinInputHandler, context,
                true, true);
    }

    @Override
    public void requestHKKAZ(List<Konto> konten) throws SFSQLiteException {
        progressTitle = context.getString(R.string.konten_aktualisieren);
        progressMessage = "";
        cancelable = false;
        HbciTransactionTaskManager.getInstance().executeRefreshSomeAccounts(konten, stateHandler,
                hkkazPostExecuteHandler, stateHandler, pinInputHandler, tanInputHandler, context,
                true);
    }

    @Override
    public void setTanInputHandler(Handler tanInputHandler) {
        this.tanInputHandler = tanInputHandler;
    }

    @Override
    public void cancel() {
        HbciTransactionTaskManager.getInstance().cancelTransaction();
    }

    @Override
    public boolean isRunning() {
        return HbciTransactionTaskManager.getInstance().isTaskRunning();
    }

    @Override
    public void requestStateUpdate() {
        // Reports the cached state without waiting for a message. Before any request, title and
        // message are still null.
        if (callback != null) {
            callback.onProgressStateChanged(progressTitle, progressMessage, cancelable);
        }
    }

    @Override
    public String getProgressTitle() {
        return progressTitle;
    }

    private KeaHbciTaskManagerCallback.CallbackData getCallbackData(Message msg) {
        KeaHbciTaskManagerCallback.CallbackData callbackData = new KeaHbciTaskManagerCallback.CallbackData();

        // Bundle.getInt returns 0 for a missing key, so an absent count or error id reads as 0.
        callbackData.anzahlRueckmeldungen = msg.getData().getInt(StringTable.getString(5700));

        callbackData.errResId = msg.getData().getInt("MSG_ERROR_ID");

        // Rueckmeldungen are fetched only for the HBCI error id; for any other id the field stays
        // null.
        if (callbackData.errResId == HbciTransactionTaskManager.MSG_HBCI_ERROR) {
            callbackData.rueckmeldungen = HbciTransactionTaskManager
                    .getInstance().getHbciRueckmeldung();
        }
        return callbackData;
    }

}
