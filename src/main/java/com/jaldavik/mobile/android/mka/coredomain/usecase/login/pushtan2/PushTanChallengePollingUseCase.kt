/*
 * Polls a push-TAN challenge until the repository reports success, then emits that one response.
 * The flow body waits, checks the cancel aid and queries the repository. A RETRY state is thrown
 * as ContinuePolling so that retryWhen can wait and re-collect the body, while any other failure
 * resets the aid and propagates. The shared requestCounter lets retried runs skip the initial
 * wait.
 */
package com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2

import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.TanChallengeResponse
import com.jaldavik.mobile.android.mka.coredomain.model.tan.PushTanChallengeStateType
import com.jaldavik.mobile.android.mka.coredomain.repository.PushTan2Repository
import com.jaldavik.mobile.android.mka.coredomain.utils.PollingCancelAid
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import java.util.concurrent.TimeUnit

class PushTanChallengePollingUseCase(
    private val pushTan2Repository: PushTan2Repository,
    private val cancelHelper: PollingCancelAid
) {

    /**
     * Only retries increment this and start resets it, so every session on the same instance
     * waits before its first query.
     */
    private var requestCounter = 0

    suspend fun start(orderReference: String,
                      tanMethodId: Int,
                      maxRetries: Int = 180,
                      secondsBeforeFirstQuery: Int = 1,
                      secondsBeforeNextQuery: Int = 1): Flow<TanChallengeResponse> {
        requestCounter = 0
        return flow {
            // Only the first run waits secondsBeforeFirstQuery, because retries have already
            // waited secondsBeforeNextQuery in retryWhen.
            if (requestCounter == 0) {
                delay(TimeUnit.SECONDS.toMillis(secondsBeforeFirstQuery.toLong()))
            }

            if (cancelHelper.shouldCancel()) {
                throw PushTan2Error.PollingCanceled()
            }

            val response = pushTan2Repository.pushTanChallenge(orderReference, tanMethodId.toString()).getOrThrow()

            // States other than RETRY and SUCCESS complete the flow without emitting anything.
            when (PushTanChallengeStateType.getState(response.metadata)) {

                PushTanChallengeStateType.RETRY -> {
                    throw ContinuePolling()
                }

                PushTanChallengeStateType.SUCCESS -> {
                    cancelHelper.reset()
                    emit(response)
                }

                else -> {
                    // do nothing
                }
            }
        }.onStart {
                // retryWhen re-collects its upstream, including this onStart, so startPolling runs
                // before every query, not only the first.
                cancelHelper.startPolling()
            }

            .retryWhen { cause, attempt ->
                when (cause) {
                    is ContinuePolling -> {
                        requestCounter++

                        if (attempt >= maxRetries - 1) {
                            cancelHelper.reset()
                            throw PushTan2Error.MaxRequestCountReached()
                        }

                        delay(TimeUnit.SECONDS.toMillis(secondsBeforeNextQuery.toLong()))

                        return@retryWhen true
                    }

                    else -> {
                        // Also covers PollingCanceled and repository failures; returning false
                        // rethrows the cause to the collector.
                        cancelHelper.reset()
                        return@retryWhen false
                    }
                }
            }
    }

    fun cancel() {
        cancelHelper.cancel()
    }

    companion object {
        const val RM_CODE_CONTRACT_SUCCESSFUL = "0000"
        const val RM_CODE_TAN2_NOT_SUPPORTED = "3015"
        const val RM_CODE_MIGRATED = "3017"
    }
}
