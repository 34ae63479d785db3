package com.jaldavik.mobile.android.mka.coredata.login

import com.jaldavik.mobile.android.mka.coredata.converters.LoginParser
import com.jaldavik.mobile.android.mka.coredomain.login.LimitedAuthenticationResolver
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaErrorWrapperException
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginMessageCode
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * An interceptor that indicate if the pin has to be changed.
 * In this case the [limitedAuthenticationResolver] will be notified by [LimitedAuthenticationResolver.showChangePinDialog]. Further the [MkaErrorWrapperException] will be thrown.
 * If the server status code not matched, the chain will be processed
 */
internal class ChangePinInterceptor(
    private val limitedAuthenticationResolver: LimitedAuthenticationResolver,
    private val loginParser: LoginParser,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Only responses with status 900 are inspected; every other response passes through
        // untouched.
        if (response.code != STATUS_LIMITED_AUTHENTICATION) return response

        return when {
            response.body.hasChangePinMessage() -> {
                limitedAuthenticationResolver.showChangePinDialog()
                // Throwing replaces the response, so the caller never receives this 900 response
                // once the dialog is triggered.
                throw MkaErrorWrapperException(MkaError.NoError)
            }

            else -> response
        }
    }

    /**
     * A helper function that returns if the response has the request for change the pin
     * @return true, if a change pin message request is detected. Otherwise false
     */
    private fun ResponseBody?.hasChangePinMessage(): Boolean {
        if (this == null) return false
        // A body that cannot be parsed counts as no change pin request, so the original response
        // is returned instead of failing the call.
        return runCatching { loginParser.parseResponseBody(this) }.getOrNull()?.let { responseMessage ->
            loginParser.convert(responseMessage).any { code ->
                code.code != null && code.code == LoginMessageCode.CHANGE_PIN.code
            }
        } ?: false
    }

    companion object {
        private const val STATUS_LIMITED_AUTHENTICATION = 900
    }
}
