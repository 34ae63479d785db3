/*
 * Requests IKEA data through ChannelManager and turns the two Handler messages it gets back into
 * callback calls. startHandler triggers onPreExecute, and finishedHandler unpacks the response and
 * hint code and triggers onPostExecute. Cancel and running state come from ChannelManager's single
 * task status, which takes no argument, not from an object held here.
 */
package com.jaldavik.smob.android.kea.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse;
import com.jaldavik.smob.android.communication.ChannelManager;
import com.jaldavik.smob.android.data.BankingApplication;

import app.strings.StringTable;

/**
 * Request the IKEAData using the {@link ChannelManager}.
 */
public class IkeaTaskImpl implements IkeaTask {

    /* has to be set in constructor */
    private IkeaTaskCallback callback;

    /**
     * The no-argument Handler constructor binds to the Looper of the creating thread. This object
     * must therefore be built on a thread that has a Looper, and messages are handled on that
     * thread.
     */
    private Handler startHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (callback != null) {
                callback.onPreExecute();
            }
        }
    };

    private Handler finishedHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            IKEAResponse ikeaResponse = (IKEAResponse) msg.getData().getSerializable(StringTable.getString(4953));

            // A missing code falls back to NO_TOAST. The stored int is used as an index into
            // HinweisCode.values(), so it must be a valid ordinal.
            int returnCode = msg.getData().getInt("RETURNCODE_KEY",
                    HinweisCode.NO_TOAST.ordinal());

            if (callback != null) {
                callback.onPostExecute(ikeaResponse, HinweisCode.values()[returnCode]);
            }
        };
    };

    public IkeaTaskImpl(IkeaTaskCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void requestIKEAData(int loginTyp) {
        ChannelManager.requestIKEAData(BankingApplication.getContext(), loginTyp, startHandler,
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
