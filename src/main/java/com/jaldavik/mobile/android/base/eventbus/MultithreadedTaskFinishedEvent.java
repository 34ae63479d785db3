/*
 * Event object that carries a finished MultithreadedAsyncTask; the constructor's view parameter is
 * the task that getTask returns.
 */
package com.jaldavik.mobile.android.base.eventbus;

import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;

public class MultithreadedTaskFinishedEvent {
    private MultithreadedAsyncTask task;

    public MultithreadedTaskFinishedEvent( MultithreadedAsyncTask view ) {
        task = view;
    }

    public MultithreadedAsyncTask getTask() { return task; }
}
