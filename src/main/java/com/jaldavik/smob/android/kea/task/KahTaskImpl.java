/*
 * Requests KAH data through ChannelManager: requestKAH unwraps each Konto into its HbciAccount and
 * passes the list along with finishedHandler. The message that handler receives carries the
 * KahResponse, which is forwarded to the callback. Cancel and running state read ChannelManager's
 * shared task status, so they refer to whatever request ChannelManager is running.
 */
package com.jaldavik.smob.android.kea.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.mobile.android.base.sfchannel.client.model.KahResponse;
import com.jaldavik.smob.android.communication.ChannelManager;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.model.Konto;

import java.util.ArrayList;
import java.util.List;

import app.strings.StringTable;

/**
 * Request the KAH data using the {@link ChannelManager}.
 */
public class KahTaskImpl implements KahTask {

    /* has to be set in constructor */
    private KahTaskCallback callback;

    private Handler finishedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The response is read as a Serializable under a StringTable key; if the key is
            // absent, null is forwarded to the callback.
            KahResponse response = (KahResponse) msg.getData().getSerializable(StringTable.getString(13712));

            if (callback != null) {
                callback.onPostExecute(response);
            }
        }
    };

    public KahTaskImpl(KahTaskCallback callback) {
        super();

        this.callback = callback;
    }

    @Override
    public void requestKAH(List<Konto> konten) {

        // Sized to the input. An empty list sends an empty account list, and a null list fails
        // here.
        List<HbciAccount> hbciAccounts = new ArrayList<HbciAccount>(konten.size());
        for (Konto k : konten) {
            hbciAccounts.add(k.getAccount());
        }

        ChannelManager.requestAccountType(hbciAccounts, BankingApplication.getContext(),
                finishedHandler, true);

    }

    @Override
    public void cancel() {
        if (ChannelManager.getTaskStatus() != AsyncTask.Status.FINISHED) {
            ChannelManager.cancelTask(true);
        }
    }

    @Override
    public boolean isRunning() {
        return ChannelManager.getTaskStatus() == AsyncTask.Status.RUNNING;
    }
}
