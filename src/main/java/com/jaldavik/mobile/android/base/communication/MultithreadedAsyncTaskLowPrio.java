/*
 * Runs the same AsyncTask-like lifecycle as MultithreadedAsyncTask on a separate static pool,
 * without the login timeout hold, fingerprint handling or finished event. onPreExecute runs on the
 * caller thread, while doInBackground and onPostExecute both run on the same pool thread, so
 * onPostExecute must not touch views.
 */
package com.jaldavik.mobile.android.base.communication;

import android.os.AsyncTask;

import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs its work on a shared thread pool, but sticks as close as possible to the original
 * {@link AsyncTask} interface.
 *
 */
public abstract class MultithreadedAsyncTaskLowPrio<T1, T2, T3> {

    private static final String TAG = LogUtils.getLogTag(MultithreadedAsyncTaskLowPrio.class);
    private static final ScheduledThreadPoolExecutor SCHEDULED_THREAD_POOL_EXECUTOR =
            new ScheduledThreadPoolExecutor(3);

    /**
     * Has cancel() been called?
     */
    private volatile boolean cancelled = false;
    /**
     * Was doInBackground() called already?
     */
    private AsyncTask.Status status = AsyncTask.Status.PENDING;

    static {
        SCHEDULED_THREAD_POOL_EXECUTOR.setMaximumPoolSize(5);
        SCHEDULED_THREAD_POOL_EXECUTOR.setKeepAliveTime(5, TimeUnit.SECONDS);
    }

    protected void onCancelled() {
        // Override if needed
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            try {
                // Waits at most 50 ms on the pool without interrupting the work; cancel then only
                // sets the flag and calls onCancelled, and always returns false.
                SCHEDULED_THREAD_POOL_EXECUTOR.awaitTermination(50, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // ignore
            }
        }

        cancelled = true;
        onCancelled();
        return false;
    }

    public final MultithreadedAsyncTaskLowPrio<T1, T2, T3> execute(final T1... params) {
        onPreExecute();
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                status = AsyncTask.Status.RUNNING;
                // An exception from doInBackground propagates out of the runnable, so status stays
                // RUNNING and onPostExecute is not called.
                T3 t3 = doInBackground(params);
                status = AsyncTask.Status.FINISHED;
                onPostExecute(t3);
            }
        };
        SCHEDULED_THREAD_POOL_EXECUTOR.execute(runnable);
        return this;
    }

    public final AsyncTask.Status getStatus() {
        return status;
    }

    protected abstract T3 doInBackground(T1... params);

    public final T3 get() {
        // not implemented, always returns null
        return null;
    }

    protected void onPreExecute() {
        // Override if needed
    }

    protected void onPostExecute(T3 t3) {
        // Override if needed
    }
}
