/*
 * Coordinates cancelling a poll loop across threads: startPolling marks it running, cancel raises
 * the stop flag, the loop reads shouldCancel, and reset clears both flags afterwards.
 */
package com.jaldavik.mobile.android.mka.coredomain.utils

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class PollingCancelAid {
    private val lock = ReentrantLock()
    private var polling = AtomicBoolean(false)
    private var stopPolling = AtomicBoolean(false)

    fun shouldCancel(): Boolean = stopPolling.get()
    fun isPolling(): Boolean = polling.get()

    fun startPolling() {
        polling.compareAndSet(false, true)
    }

    fun cancel() {
        lock.withLock {
            // Without a running poll, cancel does nothing, so a cancel issued before startPolling
            // is not remembered.
            if (polling.get()) {
                stopPolling.set(true)
            }
        }
    }

    fun reset() {
        lock.withLock {
            polling.set(false)
            stopPolling.set(false)
        }
    }
}
