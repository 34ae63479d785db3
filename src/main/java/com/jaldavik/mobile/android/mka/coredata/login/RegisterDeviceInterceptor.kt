/*
 * Sends the request and passes through every response except status 900. If the parsed body of a
 * 900 has no device-registration-mandatory message, that is passed through too. Otherwise it
 * stores the offered security methods and resolves a TAN method. It reads the login request back
 * from the outgoing body and registers the device, then saves the customer device locally. It ends
 * by throwing LoginResponseWrapperException with the registration response rather than returning
 * one. Missing data at any step returns the original 900, while resolver or registration failures
 * throw MkaErrorWrapperException.
 */
package com.jaldavik.mobile.android.mka.coredata.login

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaldavik.mobile.android.mka.coredata.converters.LoginParser
import com.jaldavik.mobile.android.mka.coredata.exceptions.LoginResponseWrapperException
import com.jaldavik.mobile.android.mka.coredata.model.login.LoginRequestDto
import com.jaldavik.mobile.android.mka.coredata.retrofit.getBodyAsString
import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.CustomerDevice
import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.RegisterDeviceRequest
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaErrorWrapperException
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginMessageCode
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponseMessage
import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import com.jaldavik.mobile.android.mka.coredomain.repository.CustomerDeviceRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.RegisterDeviceRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodsRepositoryLocal
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.Response

class RegisterDeviceInterceptor(
    private val registerDeviceRepositoryProvider: () -> RegisterDeviceRepository,
    private val loginParser: LoginParser,
    private val securityMethodSelectionResolver: SecurityMethodSelectionResolver,
    private val customerDeviceRepositoryLocal: CustomerDeviceRepositoryLocal,
    private val gson: Gson,
    private val securityMethodsRepositoryLocal: SecurityMethodsRepositoryLocal
) : Interceptor {

    companion object {
        private const val STATUS_LIMITED_AUTHENTICATION = 900
        /**
         * The TypeToken keeps the generic type so Gson can read the request JSON into
         * LoginRequestDto.
         */
        private val BODY_TYPE = object : TypeToken<LoginRequestDto>() {}.type
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()

        val originalResponse: Response = chain.proceed(originalRequest)

        if (originalResponse.code != STATUS_LIMITED_AUTHENTICATION) {
            return originalResponse
        }

        // A 900 with no body, or a body the parser rejects, goes back to the caller unchanged.
        val responseMessages = getMessages(originalResponse.body) ?: return originalResponse

        // This search only decides whether to go on. The later first calls look up the same
        // message and cannot throw, because it was found here.
        responseMessages.find {
            it.code == LoginMessageCode.DEVICE_REGISTRATION_MANDATORY.code
        } ?: return originalResponse

        // The methods are saved before the resolver runs, so they stay stored even when resolution
        // fails.
        runBlocking {
            securityMethodsRepositoryLocal.save(responseMessages.first { it.code == LoginMessageCode.DEVICE_REGISTRATION_MANDATORY.code }.securityMethods)
        }

        val methodResult = runBlocking {
            securityMethodSelectionResolver.resolve(
                responseMessages.first {
                    it.code == LoginMessageCode.DEVICE_REGISTRATION_MANDATORY.code
                }.securityMethods,
                true
            )
        }.getOrElse {
            throw MkaErrorWrapperException(MkaError.Unknown(cause = it))
        }

        val originalRequestBody = originalRequest.body
        // The login request is rebuilt from the body being sent. A request without a body returns
        // the 900.
        val loginRequest =
            originalRequestBody?.let { gson.fromJson<LoginRequestDto>(it.getBodyAsString(), BODY_TYPE) }
                ?: return originalResponse
        // With no device id from either the response or the request, registration is skipped and
        // the 900 is returned.
        val customerId = getCustomerDeviceId(loginRequest, responseMessages) ?: return originalResponse

        val newResponse = runBlocking {
            registerDeviceRepositoryProvider.invoke().registerDevice(
                RegisterDeviceRequest(
                    customerId,
                    methodResult.tanMethodId.toString(),
                    methodResult.tanMediumName
                )
            )
        }.getOrElse {
            // Registration failures that are already MkaError pass through unchanged, and all
            // others are wrapped as Unknown.
            if (it is MkaError) {
                throw MkaErrorWrapperException(it)
            }
            throw MkaErrorWrapperException(MkaError.Unknown(cause = it))
        }

        // The local device record is written only after registration succeeded, using the bank
        // code and user id from the request.
        runBlocking {
            customerDeviceRepositoryLocal.save(
                CustomerDevice(
                    loginRequest.bankCode,
                    loginRequest.userId,
                    customerId
                )
            )
        }

        // The registration outcome reaches the caller as an exception, so this path never returns
        // a Response.
        throw LoginResponseWrapperException(newResponse)
    }

    /**
     * Yields null when the body is null or parsing throws, because runCatching turns the failure
     * into null.
     */
    private fun getMessages(body: ResponseBody?): List<LoginResponseMessage>? {
        val parsedMessages = body?.let { responseBody ->
            runCatching {
                loginParser.parseResponseBody(responseBody)
            }.getOrNull()
        } ?: return null
        return loginParser.convert(parsedMessages)
    }

    private fun getCustomerDeviceId(
        loginRequest: LoginRequestDto,
        messages: List<LoginResponseMessage>
    ): String? {
        // For example, a CUSTOMER_DEVICE_ID_CREATED message whose hbciResponseList is ["abc"]
        // gives "abc". A missing message or an empty or null list falls back to the request's
        // customerDeviceId.
        return messages.firstOrNull {
            it.code == LoginMessageCode.CUSTOMER_DEVICE_ID_CREATED.code
        }?.hbciResponseList?.firstOrNull() ?: loginRequest.customerDeviceId
    }
}
