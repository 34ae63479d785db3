package com.jaldavik.mobile.android.handy2handy.repositories;

import com.jaldavik.mobile.android.handy2handy.ServiceResponseCallbacks;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceAsyncTask;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceImpl;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.model.Registration;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Sends queued items to the server one at a time. Subclasses decide which request is executed for
 * each item.
 */
public abstract class ServerRequestQueue<T> {
    private Queue<T> dataQueue = new ConcurrentLinkedQueue<>();
    /**
     * Non-null while a request is in flight. sendEnqueuedData starts nothing new until a callback
     * clears it.
     */
    private T currentlySendingData;

    public void enqueue(final T data) {
        this.dataQueue.add(data);
    }

    /**
     * Processes the queue.
     * On success, sending of the next data will be triggered (recursively).
     * On failure with status -1, the data will be returned to the queue and retried on the next call,
     * on other failures the next data will be sent immediately.
     *
     * @param service      handy2handy service
     * @param registration registration to associate upload requests with
     *
     * @return true if there still was a enqueued data;
     * false if queue is empty or there is no registration
     */
    public boolean sendEnqueuedData(final Handy2HandyServiceImpl service, final Registration registration) {
        // empty queue => nothing to do
        if (this.dataQueue.isEmpty()) {
            return false;
        }

        if (this.currentlySendingData != null) {
            return true;
        }

        if (registration == null) {
            return false;
        }

        // Taken off the queue before sending. Only a -1 failure puts it back.
        this.currentlySendingData = this.dataQueue.remove();

        Handy2HandyServiceAsyncTask task = new Handy2HandyServiceAsyncTask(service, new ServiceResponseCallbacks.ErrorHandling() {
            // SUCCESS
            @Override
            public void onSuccess(final BaseResponse response) {
                currentlySendingData = null;
                sendEnqueuedData(service, registration);
            }

            // FAIL
            @Override
            public void onFail(final int httpStatusCode, final BaseResponse response) {
                // retry on next call
                if (httpStatusCode == -1) {
                    delayNextSendAttempt();
                } else {
                    currentlySendingData = null;
                    sendEnqueuedData(service, registration);
                }
            }
        });

        executeTask(task, registration, this.currentlySendingData);
        return true;
    }


    /**
     * Re-adding at the tail lets later items go first on the next call. Clearing the field
     * afterwards lets that call start a new send.
     */
    private void delayNextSendAttempt() {
        dataQueue.add(currentlySendingData);
        currentlySendingData = null;
    }

    protected abstract void executeTask(Handy2HandyServiceAsyncTask task, Registration registration, final T data);
}
