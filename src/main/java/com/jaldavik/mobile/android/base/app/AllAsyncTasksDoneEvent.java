package com.jaldavik.mobile.android.base.app;

/**
 * Posted on the event bus when no more async tasks are waiting in the queue,
 * i.e. all queued tasks have finished.
 */
public class AllAsyncTasksDoneEvent {
}
