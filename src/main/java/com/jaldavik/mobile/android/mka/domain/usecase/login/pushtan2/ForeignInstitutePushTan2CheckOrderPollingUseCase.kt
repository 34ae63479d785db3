/*
 * Polls the foreign institute's check-order call for a pushTAN order until it is authorized,
 * canceled or fails, or the attempt limit is reached. Each run of the flow waits, checks the
 * cancel aid and makes one request. A PENDING status throws ContinuePolling, which retryWhen turns
 * into another run. The cancel aid is reset on authorization, on any other error and at the limit.
 * Every error reaches the collector as a PushTan2Error.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.login.pushtan2

import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.ContinuePolling
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTan2Error
import com.jaldavik.mobile.android.mka.coredomain.utils.PollingCancelAid
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstituteRepository
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.CheckOrderRequest
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.ForeignInstitutePushTan2StatusType
import com.jaldavik.mobile.android.mka.domain.model.account.ForeignInstituteLogin

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen

import app.strings.O

class ForeignInstitutePushTan2CheckOrderPollingUseCase(
    private val repository: ForeignInstituteRepository,
    private val cancelHelper: PollingCancelAid
) {
    suspend fun start(
        accountId: String,
        orderReference: String,
        foreignInstituteLogin: ForeignInstituteLogin?,
        maxRetries: Int = 180,
        requestDelay: Int = 1, // seconds between requests
    ): Flow<ForeignInstitutePushTan2StatusType> =
        flow {
            // The wait comes before the request, so even the first check is delayed by
            // requestDelay seconds.
            delay(TimeUnit.SECONDS.toMillis(requestDelay.toLong()))
            if (cancelHelper.shouldCancel()) {
                throw PushTan2Error.PollingCanceled()
            }

            val result = repository.checkOrder(
                CheckOrderRequest(
                    accountId = accountId,
                    orderReference = orderReference,
                    foreignInstituteLogin = foreignInstituteLogin
                )
            )
            val response = result.getOrElse {
                // A failed checkOrder becomes InvalidResponse, which is not ContinuePolling, so
                // polling stops at once.
                throw PushTan2Error.InvalidResponse(it.message)
            }

            when (response.data) {
                ForeignInstitutePushTan2StatusType.AUTHORIZED -> {
                    cancelHelper.reset()

                    emit(response.data)
                }

                ForeignInstitutePushTan2StatusType.PENDING -> {
                    throw ContinuePolling()
                }

                ForeignInstitutePushTan2StatusType.CANCELED -> {
                    throw PushTan2Error.CanceledTanOrder()
                }

                else -> throw PushTan2Error.PushTanRequestFailed("Unknown response.")
            }
        }
            .onStart {
                // This runs on every attempt, not once, because retryWhen re-collects the flow
                // including this onStart.
                cancelHelper.startPolling()
            }
            .retryWhen { cause, attempt ->
                when {
                    cause !is ContinuePolling -> {
                        cancelHelper.reset()
                        false
                    }

                    // The attempt count starts at 0 for the first failed run, so with maxRetries
                    // 180 the limit hits at attempt 179, after 180 PENDING requests.
                    attempt >= maxRetries - 1 -> {
                        cancelHelper.reset()
                        throw PushTan2Error.MaxRequestCountReached()
                    }

                    else -> true
                }
            }
            .catch { cause ->
                throw when (cause) {
                    is PushTan2Error -> {
                        // This catch sits below retryWhen, so MaxRequestCountReached thrown there
                        // also arrives here and passes through unchanged; other errors are wrapped
                        // in PushTanRequestFailed.
                        cause
                    }

                    else -> PushTan2Error.PushTanRequestFailed(
                        cause.message ?: O.a(8902)
                    )
                }
            }

    /**
     * cancel only signals the aid, and its shouldCancel is checked after each wait, before the
     * next request.
     */
    fun cancel() {
        cancelHelper.cancel()
    }
}
