package com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2

import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.TanStatusResponseMessage
import com.jaldavik.mobile.android.mka.coredomain.repository.PushTan2Repository
import com.jaldavik.mobile.android.mka.coredomain.utils.PollingCancelAid
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import java.util.concurrent.TimeUnit

internal class PushTan2CheckStatusPollingUseCase(
    private val pushTan2Repository: PushTan2Repository,
    private val cancelHelper: PollingCancelAid,
) {

    /**
     * Start the regular check status polling.
     *
     * @param orderReference the order reference to track tan resolved status
     * @param tanMethodId the tan method id
     * @param maxRetries the maximum number of retries, default is 180
     * @param requestDelay the number of seconds until the next check is fired, default is 1 second
     */
    suspend fun start(
        orderReference: String,
        tanMethodId: String,
        maxRetries: Int = 180,
        requestDelay: Int = 1,
    ): Flow<TanStatusResponseMessage> = flow {
        // The wait comes before every check, including the first one.
        delay(TimeUnit.SECONDS.toMillis(requestDelay.toLong()))
        if (cancelHelper.shouldCancel()) throw PushTan2Error.PollingCanceled()

        val checkResponse = pushTan2Repository.checkTanStatus(
            orderReference = orderReference,
            tanMethodId = tanMethodId,
        ).getOrThrow()
        // Any other status completes the flow without emitting.
        when (checkResponse.metadata.tanStatus) {
            "PENDING" -> throw ContinuePolling()
            "RESOLVED", "OUTDATED" -> {
                // Reset before emitting, so the helper is cleared even if the collector stops.
                cancelHelper.reset()
                emit(checkResponse)
            }
        }
    }
        .onStart { cancelHelper.startPolling() }
        .retryWhen { cause, attempt ->
            if (cause !is ContinuePolling) {
                // Errors other than ContinuePolling, including PollingCanceled, are rethrown
                // unchanged.
                cancelHelper.reset()
                return@retryWhen false
            }

            // attempt is zero-based per failure, so the default 180 allows 180 checks in total,
            // about 180 seconds at a 1-second delay.
            if (attempt >= maxRetries - 1) {
                cancelHelper.reset()
                throw PushTan2Error.MaxRequestCountReached()
            }

            true
        }

    /**
     * Cancel the polling.
     */
    fun cancel() = cancelHelper.cancel()
}
