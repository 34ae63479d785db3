package com.jaldavik.mobile.android.mka.coredata.tan

import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaErrorWrapperException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that reacts to TAN related response codes: if a TAN medium is required, the
 * [TanMediumRequiredHandler] retries the request with a resolved medium; if a TAN is required,
 * the [TanRequiredHandler] takes over. Any failure is wrapped in a [MkaErrorWrapperException].
 */
internal class TanInterceptor(
    private val tanRequiredHandler: TanRequiredHandler,
    private val tanMediumRequiredHandler: TanMediumRequiredHandler
) : Interceptor {

    companion object {
        private const val STATUS_TAN_MEDIUM_REQUIRED_PUSH_TAN_DECOUPLED = 910
        private const val STATUS_TAN_MEDIUM_REQUIRED_PUSH_TAN_ZAS = 914
        private const val STATUS_TAN_REQUIRED = 920
        private val MEDIUM_REQUIRED = arrayOf(STATUS_TAN_MEDIUM_REQUIRED_PUSH_TAN_DECOUPLED, STATUS_TAN_MEDIUM_REQUIRED_PUSH_TAN_ZAS)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        try {
            // Two separate checks, not else-if: the retry with a medium may itself come back with
            // 920, and that response then goes to the TAN handler.
            if (MEDIUM_REQUIRED.contains(response.code)) {
                response = tanMediumRequiredHandler.execute(chain, response)
            }
            if (response.code == STATUS_TAN_REQUIRED) {
                response = tanRequiredHandler.execute(chain, response)
            }
            return response
        } catch (error: Throwable) {
            // Only failures from the handlers are wrapped; an exception from the first proceed
            // call above propagates as is.
            throw MkaErrorWrapperException(MkaError.convertIfNeeded(error))
        }
    }
}
