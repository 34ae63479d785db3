/*
 * Sends the request and passes through every response except a 401. On a 401 it runs the login use
 * case, blocking the OkHttp thread until it finishes. It then either returns the 401 unchanged,
 * throws an MkaErrorWrapperException, or repeats the request once after a fresh login.
 */
package com.jaldavik.mobile.android.mka.coredata.login

import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaErrorWrapperException
import com.jaldavik.mobile.android.mka.coredomain.usecase.keepalive.LoginIfNecessaryUseCase
import com.jaldavik.mobile.android.mka.coredomain.utils.LoginResponseToMkaErrorConverter
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ReLoginInterceptor(
    private val loginIfNecessaryUseCase: LoginIfNecessaryUseCase,
    private val loginResponseConverter: LoginResponseToMkaErrorConverter
) : Interceptor {

    companion object {
        private const val STATUS_UNAUTHORIZED = 401
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()

        val originalResponse: Response = chain.proceed(originalRequest)

        if (originalResponse.code != STATUS_UNAUTHORIZED) {
            return originalResponse
        }

        // intercept is synchronous, so runBlocking holds this network thread until the suspend
        // login call completes.
        val loginIfNecessaryResult = runBlocking {
            loginIfNecessaryUseCase.execute()
        }

        // Only a PIN cancellation becomes an exception. Any other login failure gives the caller
        // the original 401. It is closed before throwing because the caller never receives it.
        loginIfNecessaryResult.exceptionOrNull()?.let {
            if (it is MkaError.PinCancellation) {
                originalResponse.close()
                throw MkaErrorWrapperException(it)
            } else {
                return originalResponse
            }
        }

        // A null result, or any result other than JustAuthenticated, returns the 401 as is and
        // skips the retry.
        val loginIfNecessaryResponse = loginIfNecessaryResult.getOrNull() ?: return originalResponse
        val resultJustAuthenticated = loginIfNecessaryResponse as? LoginIfNecessaryUseCase.Result.JustAuthenticated
        val newResponse = resultJustAuthenticated?.loginResponse ?: return originalResponse

        // A fresh login that did not answer 200 is turned into an MkaError by the converter rather
        // than retried.
        if (newResponse.statusCode != 200) {
            originalResponse.close()
            throw MkaErrorWrapperException(loginResponseConverter.convert(newResponse))
        }

        // The retry response is returned even if it is another 401, so this interceptor retries at
        // most once per call. The 401 is closed first, or OkHttp refuses the second proceed.
        originalResponse.close()
        return chain.proceed(originalRequest.newBuilder().build())
    }
}
