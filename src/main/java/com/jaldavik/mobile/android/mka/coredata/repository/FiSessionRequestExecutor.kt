/*
 * Runs a login-related HTTP call and turns its outcome into a Result of LoginResponse, parsing
 * either the success body or the error body into domain messages. When the response reports
 * success, it saves the supported TAN methods from the first message that lists security methods
 * and passes them to the selection resolver. Once full authentication is reported, it then runs
 * every successful-login handler. Each login endpoint passes only its request lambda, so all of
 * them share this parsing, error mapping and post-login flow.
 */
package com.jaldavik.mobile.android.mka.coredata.repository

import com.jaldavik.mobile.android.mka.coredata.converters.LoginParser
import com.jaldavik.mobile.android.mka.coredata.exceptions.LoginResponseWrapperException
import com.jaldavik.mobile.android.mka.coredata.model.login.LoginResponseMessageDto
import com.jaldavik.mobile.android.mka.coredomain.login.SuccessfulLoginHandler
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginAuthenticationStatus
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponse
import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodsRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.FilterSupportedTanMethodsUseCase
import retrofit2.Response

class FiSessionRequestExecutor(
    private val loginParser: LoginParser,
    private val securityMethodsRepositoryLocal: SecurityMethodsRepositoryLocal,
    private val securityMethodSelectionResolver: SecurityMethodSelectionResolver,
    private val filterSupportedTanMethodsUseCase: FilterSupportedTanMethodsUseCase,
    private val successfulLoginHandlersProvider: () -> List<SuccessfulLoginHandler>,
) {
    /**
     * The lambda is invoked once, and anything thrown by it, by parsing or by conversion becomes a
     * failure before recovery decides what is kept.
     */
    suspend fun doRequest(
        request: suspend () -> Response<List<LoginResponseMessageDto>>,
    ): Result<LoginResponse> {
        return runCatching { request() }
            .mapCatching { response ->
                val messages = if (response.isSuccessful) {
                    response.body()
                } else {
                    // Non-2xx responses still carry login messages in the error body, so they are
                    // parsed rather than failed, and the status code is kept on the result.
                    response.errorBody()?.let { errorBody ->
                        loginParser.parseResponseBody(errorBody)
                    }
                }

                // A missing body gives an empty message list, so a 500 with no error body becomes
                // LoginResponse(500, []).
                val loginResponse = messages?.let(loginParser::convert).orEmpty()
                LoginResponse(
                    statusCode = response.code(),
                    messages = loginResponse,
                )
            }
            .recoverCatching { error ->
                if (error !is LoginResponseWrapperException) {
                    // Only a LoginResponseWrapperException is recovered, by returning the response
                    // it carries; any other error stays a failure after passing through
                    // MkaError.convertIfNeeded.
                    throw MkaError.convertIfNeeded(error)
                }
                error.loginResponse
            }
            .onSuccess { loginResponse ->
                if (!loginResponse.isSuccessful()) return@onSuccess

                // The first message that carries security methods decides the available TAN methods
                loginResponse.messages.find { it.securityMethods.isNotEmpty() }
                    ?.securityMethods
                    ?.let(filterSupportedTanMethodsUseCase::execute)
                    ?.let {
                        securityMethodsRepositoryLocal.save(it)
                        securityMethodSelectionResolver.resolve(it, true)
                    }

                if (loginResponse.hasAuthenticationStatus(LoginAuthenticationStatus.FULL_AUTHENTICATION)) {
                    // The provider is called here, so the handler list is read on each fully
                    // authenticated login rather than at construction; a throw from a handler
                    // propagates out of doRequest.
                    successfulLoginHandlersProvider().forEach { it.invoke() }
                }
            }
    }
}
