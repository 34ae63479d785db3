package com.jaldavik.mobile.android.mka.coredata.login

import com.jaldavik.mobile.android.mka.coredata.converters.LoginParser
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaErrorWrapperException
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginMessageCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * An interceptor that indicate if push tan has to be activated
 * If the response status code not matched, the chain will be processed
 */
class PushTanActivationInterceptor(
    private val loginParser: LoginParser,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Only responses with status 900 are inspected; all others are returned as they are.
        if (response.code != STATUS_LIMITED_AUTHENTICATION) return response

        return when {
            response.body.hasPushTanActivationRequiredRequestCode() -> {
                val requetBody = chain.request().body
                // Without a parsable login name, the 900 response is returned unchanged and no
                // event is sent. The shared flow has no replay or buffer, so emit blocks this
                // thread until every collector takes the name. With no collector, the name is
                // dropped.
                requetBody.getLoginName()?.let { loginName ->
                    runBlocking { mutShowPushTanActivationBottomSheetEvent.emit(loginName) }
                    throw MkaErrorWrapperException(MkaError.NoError)
                } ?: response
            }

            else -> response
        }
    }

    /**
     * A helper function that returns if the response has the request for push tan activation
     * @return true, if a push tan activation request is detected. Otherwise false
     */
    private fun ResponseBody?.hasPushTanActivationRequiredRequestCode(): Boolean {
        if (this == null) return false
        return runCatching { loginParser.parseResponseBody(this) }.getOrNull()?.let { responseMessage ->
            loginParser.convert(responseMessage).any { code ->
                code.code != null && code.code == LoginMessageCode.PUSH_TAN_ACTIVATION_REQUIRED.code
            }
        } ?: false
    }

    private fun RequestBody?.getLoginName(): String? {
        if (this == null) return null
        // A request body that fails to parse and a missing userId both yield null.
        return runCatching { loginParser.parseRequestBody(this) }.getOrNull()?.userId
    }

    companion object {
        private const val STATUS_LIMITED_AUTHENTICATION = 900

        /**
         * The flow lives in the companion, so every instance emits into the same flow. Only the
         * read-only view is public.
         */
        internal val mutShowPushTanActivationBottomSheetEvent = MutableSharedFlow<String>()
        val showPushTanActivationBottomSheetEvent: Flow<String>
            get() = mutShowPushTanActivationBottomSheetEvent.asSharedFlow()
    }
}
