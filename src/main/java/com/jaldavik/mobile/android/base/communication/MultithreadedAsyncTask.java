/*
 * Mimics the AsyncTask lifecycle on a static pool shared by every subclass: onPreExecute runs on
 * the calling thread, doInBackground on a pool thread and onPostExecute on the main looper. While
 * the work runs, the task holds the LoginManager timeout under its own random id, and releases it
 * after onPostExecute or on cancel. A FingerprintSSLHandshakeException from doInBackground is
 * written to the protocol and triggers a fingerprint refresh for its URL. A refreshed fingerprint
 * resubmits the same work; otherwise the stored fingerprint is deleted and the task finishes with
 * a null result. Each finished task is announced on the default EventBus.
 */
package com.jaldavik.mobile.android.base.communication;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.communication.error.FingerprintSSLHandshakeException;
import com.jaldavik.mobile.android.base.eventbus.MultithreadedTaskFinishedEvent;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.sslfingerprint.SSLFingerprintManager;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

import de.greenrobot.event.EventBus;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.strings.StringTable;

/**
 * Runs its work on a shared thread pool, but sticks as close as possible to the original
 * {@link AsyncTask} interface.
 *
 */
public abstract class MultithreadedAsyncTask<T1, T2, T3> {

    private static final String TAG = LogUtils.getLogTag(MultithreadedAsyncTask.class);
    private static final ScheduledThreadPoolExecutor THREAD_POOL_EXECUTOR =

            new ScheduledThreadPoolExecutor(3);

    /**
     * Has cancel() been called?
     */
    private volatile boolean cancelled = false;
    /**
     * Was doInBackground() called already?
     */
    private AsyncTask.Status status = AsyncTask.Status.PENDING;

    private OnCancelListener onCancelListener;
    /**
     * Key for blocking and unblocking the login timeout; a fresh UUID per instance keeps
     * concurrent tasks from releasing each other's hold.
     */
    private final String eventId = UUID.randomUUID().toString();
    /**
     * Lets the anonymous Handler below put this task into its event, since this inside the handler
     * refers to the handler.
     */
    private final MultithreadedAsyncTask<T1, T2, T3> task = this;

    /**
     * Only stored and exposed here; this class never reads it or paramClassFoes when scheduling.
     */
    private boolean runExclusively = false;
    private T1[] params;
    Set<Class> paramClassFoes;

    static {
        THREAD_POOL_EXECUTOR.setMaximumPoolSize(5);
        THREAD_POOL_EXECUTOR.setKeepAliveTime(5, TimeUnit.SECONDS);
    }

    protected void onCancelled() {
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            try {
                // Waits up to 50 ms on the shared pool without shutting it down or interrupting
                // anything, so doInBackground keeps running and onPostExecute is still delivered
                // later.
                THREAD_POOL_EXECUTOR.awaitTermination(50, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // ignore
            }
        }

        // Releases the timeout hold at once, before the worker finishes, and the method always
        // returns false.
        cancelled = true;
        LoginManager.getInstance().unblockTimeout(eventId);
        onCancelled();
        return false;
    }

    /**
     * Stores the arguments for the runnable to read; execute() with no arguments uses whatever
     * setParams stored, which may be null.
     */
    public final MultithreadedAsyncTask<T1, T2, T3> execute(T1... params) {
        this.params = params;
        return execute();
    }


    public final MultithreadedAsyncTask<T1, T2, T3> execute() {
        onPreExecute();
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                T3 result = null;
                status = AsyncTask.Status.RUNNING;
                // Runs again with the same id on each fingerprint retry, because the retry reruns
                // this whole runnable.
                LoginManager.getInstance().blockTimeout(eventId);
                // A runtime exception from doInBackground is logged and the task finishes with a
                // null result, so the timeout hold is still released.
                try {
                    result = doInBackground(params);
                } catch (FingerprintSSLHandshakeException e) {
                    Protocol.EntryBuilder protocol =
                            SFApplication.getInstance().getProtocolBuilder()
                                                       .setName(SFApplication.getContext().getString(
                                                               R.string.protocol_name_fingerprint))
                                                       .setType(Protocol.Model.TYPE.FINGERPRINT)
                                                       .setSessionType(Protocol.Model.SessionType.GENERAL)
                                                       .startEntry(Protocol.Entry.TYPE.RECEIVE);
                    protocol.addLine(StringTable.get(4594), e.getUrl());
                    protocol.addLine("error", e.getMessage());

                    try {
                        if (SSLFingerprintManager.getInstance().updateVoterForHost(new URL(e.getUrl()))) {
                            protocol.addLine("update", "succeed. new fingerprint on fingerprint server");
                            protocol.endEntry().create();
                            // retry with the updated fingerprint
                            THREAD_POOL_EXECUTOR.execute(this);
                            return;
                        } else {
                            protocol.addLine("update", "failed. same fingerprint on fingerprint server");
                            protocol.endEntry().create();
                            // When the server still has the same fingerprint, the stored one is
                            // dropped and the task finishes with a null result.
                            SSLFingerprintManager.getInstance().deleteFingerprint(e.getUrl());
                        }
                    } catch (MalformedURLException e1) {
                        SSLFingerprintManager.getInstance().deleteFingerprint(e.getUrl());
                    }
                } catch (RuntimeException e) {
                    Log.e(TAG, "doInBackground failed", e);
                }

                status = AsyncTask.Status.FINISHED;
                final T3 finalResult = result;
                // Created on each run with the main looper, so onPostExecute, the timeout release
                // and the finished event all run on the UI thread, using the result captured in a
                // final local.
                final Handler handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(final Message msg) {
                        super.handleMessage(msg);
                        onPostExecute(finalResult);
                        LoginManager.getInstance().unblockTimeout(eventId);
                        EventBus.getDefault().post(new MultithreadedTaskFinishedEvent(task));
                    }
                };
                handler.sendEmptyMessage(0);
            }
        };
        THREAD_POOL_EXECUTOR.execute(runnable);
        return this;
    }

    public final AsyncTask.Status getStatus() {
        return status;
    }

    protected abstract T3 doInBackground(T1... params) throws FingerprintSSLHandshakeException;

    public final T3 get() {
        // not implemented, always returns null
        return null;
    }

    protected void onPreExecute() {
        // Override if needed
    }

    protected void onPostExecute(T3 result) {
        // Override if needed
    }

    public final void setParams(T1... params) {
        this.params = params;
    }

    public T1[] getParams() {
        return params;
    }

    public boolean isRunExclusively() {
        return runExclusively;
    }

    public void setRunExclusively(boolean runExclusively) {
        this.runExclusively = runExclusively;
    }

    public boolean hasParamClassFoes() {
        return this.paramClassFoes != null && paramClassFoes.size() > 0;
    }

    public Set<Class> getParamClassFoes() {
        return paramClassFoes;
    }

    public void setParamClassFoes(Set<Class> paramClassFoes) {
        this.paramClassFoes = paramClassFoes;
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    public interface OnCancelListener {
        public void onCancel();
    }
}
