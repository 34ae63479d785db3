/*
 * Runs a keep-alive timer that HTTP traffic drives. Each successful response passing the
 * interceptor cancels any running timer and starts a coroutine. That coroutine waits the
 * configured duration and then calls the keep-alive repository if the database is open,
 * rescheduling itself on success. A failed response only cancels the timer, and an active timer
 * job is what counts as a valid session.
 */
package com.jaldavik.mobile.android.mka.coredata.login

import com.jaldavik.mobile.android.mka.coredomain.repository.KeepAliveRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.RoomDatabaseRepository
import com.jaldavik.mobile.android.mka.coredomain.usecase.keepalive.KeepAliveTimerControl
import com.jaldavik.mobile.android.mka.coredomain.usecase.keepalive.SessionValidityRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

internal class KeepAliveInterceptor(
    private val keepAliveTimerDuration: Duration = 5.minutes,
    private val keepAliveRepository: KeepAliveRepository,
    private val databaseRepository: RoomDatabaseRepository,
) : Interceptor, KeepAliveTimerControl, SessionValidityRepository {
    /**
     * Volatile so that hasValidMkaSession, which is not synchronized, sees the latest job that
     * restart assigned under its lock.
     */
    @Volatile
    private var timerJob: Job? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(request = chain.request())
        // Unsuccessful responses, with status outside 200..299, stop the timer without starting a
        // new one, so the session then reads as invalid.
        restart(cancelOnly = !response.isSuccessful)
        return response
    }

    /**
     * Restarts the timer.
     * Cancels the timer if it is running.
     * Starts a new timer in which the [KeepAliveRepository.keepAlive] call will be performed.
     *
     * @param cancelOnly true, cancels only the timer
     */
    @Synchronized
    override fun restart(cancelOnly: Boolean) {
        timerJob?.cancel()
        if (cancelOnly) return

        timerJob = CoroutineScope(Dispatchers.IO).launch {
            delay(keepAliveTimerDuration)
            ensureActive()
            // A closed database ends the job quietly, so no keep-alive is sent and no new timer is
            // scheduled.
            if (!databaseRepository.isOpen()) return@launch
            val keepAliveTry = keepAliveRepository.keepAlive()
            if (keepAliveTry.isFailure) {
                timerJob?.cancel()
            }
            if (keepAliveTry.isSuccess) {
                // Success schedules the next keep-alive by calling restart without arguments,
                // which replaces this job with a fresh timer.
                restart()
            }
        }
    }

    override fun hasValidMkaSession(): Boolean = timerJob?.isActive ?: false
}
