/*
 * Turns a status-900 answer to an authentication, PIN change, PIN unlock or device registration
 * request into a strong customer authentication round trip. Any other status, or any other path,
 * gets the original response back. On a 900, the interceptor parses the server messages and the
 * original login request. It then takes a signature challenge from the response, or requests a TAN
 * to get one, and asks the user for the TAN through TanResolver. The TAN is verified through the
 * login repository or by push TAN 2 polling. The outcome is never returned as a Response. It is
 * thrown as LoginResponseWrapperException on success or MkaErrorWrapperException on failure, and
 * all coroutine work runs under runBlocking on the calling OkHttp thread.
 */
package com.jaldavik.mobile.android.mka.coredata.login

import com.jaldavik.mobile.android.mka.coredata.converters.LoginParser
import com.jaldavik.mobile.android.mka.coredata.exceptions.LoginResponseWrapperException
import com.jaldavik.mobile.android.mka.coredata.exceptions.SignatureChallengeMissingException
import com.jaldavik.mobile.android.mka.coredata.repository.InternalLoginRepository
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaErrorWrapperException
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginMessageCode
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponse
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginResponseMessage
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginTanRequest
import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import com.jaldavik.mobile.android.mka.coredomain.model.login.SignatureChallenge
import com.jaldavik.mobile.android.mka.coredomain.model.login.TanResolver
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanInputData
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanInputResult
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodsRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.DowngradeSavedPushTan2MethodUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTan2CheckStatusPollingUseCase
import com.jaldavik.mobile.android.mka.coredomain.utils.LoginResponseToMkaErrorConverter

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.single

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Repository and use case dependencies are passed as providers, so they are created only when a
 * 900 flow first needs them.
 */
internal class ScaInterceptor(
    private val securityMethodSelectionResolver: SecurityMethodSelectionResolver,
    private val tanResolver: TanResolver,
    private val loginParser: LoginParser,
    private val loginResponseConverter: LoginResponseToMkaErrorConverter,
    private val pushTan2CheckStatusUseCase: () -> PushTan2CheckStatusPollingUseCase,
    private val downgradeSavedPushTan2UseCase: () -> DowngradeSavedPushTan2MethodUseCase,
    private val loginRepoResolver: () -> InternalLoginRepository,
    private val securityMethodsRepositoryLocal: SecurityMethodsRepositoryLocal
) : Interceptor {

    /**
     * Resolved once on first access and reused for every later push TAN 2 verification.
     */
    private val pushTan2StatusPollingUseCase by lazy { pushTan2CheckStatusUseCase.invoke() }
    /**
     * Internal rather than private, so it is visible to other code in the same module.
     */
    internal val downgradePushTan2UseCaseUseCase by lazy { downgradeSavedPushTan2UseCase.invoke() }
    
    private val loginRepo by lazy { loginRepoResolver.invoke() }

    companion object {
        private const val AUTHENTICATE_PATH = "/fisession/authenticate"
        private const val CHANGE_PIN_PATH = "/fisession/authenticate/changePin"
        private const val REGISTER_DEVICE_PATH = "/fisession/registerDevice"
        private const val UNLOCK_PIN_PATH = "/fisession/removeLockout"
        private const val STATUS_OK = 200
        /**
         * Only this status code starts the TAN flow; every other code on a matched path is
         * returned untouched.
         */
        private const val STATUS_LIMITED_AUTHENTICATION = 900
    }

    /**
     * Matching uses suffixes of the encoded path, so any base path before them still matches; the
     * lockout removal path is treated like authenticate.
     */
    private fun isAuthenticateEndpoint(request: Request): Boolean {
        return request.url.encodedPath.endsWith(AUTHENTICATE_PATH) ||
            request.url.encodedPath.endsWith(UNLOCK_PIN_PATH)
    }

    private fun isChangePinEndpoint(request: Request): Boolean {
        return request.url.encodedPath.endsWith(CHANGE_PIN_PATH)
    }

    private fun isRegisterDeviceEndpoint(request: Request): Boolean {
        return request.url.encodedPath.endsWith(REGISTER_DEVICE_PATH)
    }

    private fun LoginResponse.signatureChallengeMessage(): LoginResponseMessage? {
        return messages.findSignatureChallengeMessage()
    }

    /**
     * Returns the first message carrying a non-null signature challenge, or null for an empty
     * list.
     */
    private fun List<LoginResponseMessage>.findSignatureChallengeMessage(): LoginResponseMessage? {
        return find { message -> message.signatureChallenge != null }
    }

    /**
     * The list of TAN-required codes is rebuilt for each message checked; the first message whose
     * code is in it wins.
     */
    private fun List<LoginResponseMessage>.findTanRequiredMessage(): LoginResponseMessage? {
        return find { message -> message.code in LoginMessageCode.getTanRequiredCodes().map { it.code } }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The request is always sent first; the interceptor only inspects and reacts to the
        // server's answer.
        val response = chain.proceed(request = request)
        when {
            isChangePinEndpoint(request) || isAuthenticateEndpoint(request) || isRegisterDeviceEndpoint(
                request
            ) -> {
                if (response.code != STATUS_LIMITED_AUTHENTICATION) {
                    return response
                } else {
                    // Each early return hands back the original 900 response when there is no
                    // body, no request body, or the request body cannot be parsed.
                    val originalMessages = parseResponseBody(response.body) ?: return response
                    val originalRequestBody = request.body ?: return response
                    val originalLoginRequestDto =
                        loginParser.parseRequestBody(originalRequestBody) ?: return response

                    val signatureChallengeMessage = originalMessages.findSignatureChallengeMessage()
                    val originalSignatureChallenge = signatureChallengeMessage?.signatureChallenge

                    val tanRequiredMessage = originalMessages.findTanRequiredMessage()

                    // Picks the challenge and method: with neither a challenge nor a TAN-required
                    // message with methods, return the response; with a challenge, reuse the
                    // request's tan method, so "942" gives id 942 and a non-numeric value returns
                    // the response; otherwise request a new TAN. In that last branch the
                    // TAN-required message is non-null, because the availability check passed
                    // without a challenge.
                    val (orderReference, securityMethodSelection) =
                        when {
                            !isSignatureChallengeOrTanRequiredMessageAvailable(
                                originalMessages
                            ) -> {
                                return response
                            }

                            originalSignatureChallenge != null -> {
                                val tanMethod =
                                    originalLoginRequestDto.tanMethod ?: return response
                                val tanMethodId =
                                    tanMethod.toIntOrNull() ?: return response

                                originalSignatureChallenge to SecurityMethodSelection(
                                    tanMethodId, originalLoginRequestDto.tanMedium
                                )
                            }

                            else -> runBlocking { handleRequestingTan(tanRequiredMessage!!) }
                        }

                    val responseAfterLogin =
                        handleEnteringTan(
                            originalLoginRequestDto.userId,
                            securityMethodSelection,
                            orderReference
                        )

                    // A successful login is signalled by throwing, so callers get the
                    // LoginResponse out of the exception rather than from an HTTP response.
                    if (responseAfterLogin.statusCode == STATUS_OK) {
                        throw LoginResponseWrapperException(responseAfterLogin)
                    } else {
                        throw MkaErrorWrapperException(
                            loginResponseConverter.convert(
                                responseAfterLogin
                            )
                        )
                    }
                }
            }

            else -> return response
        }
    }

    /**
     * True when any message has a challenge, or a TAN-required message lists at least one security
     * method; a TAN-required message with an empty method list alone gives false.
     */
    private fun isSignatureChallengeOrTanRequiredMessageAvailable(originalMessages: List<LoginResponseMessage>): Boolean {
        val tanRequiredMessage = originalMessages.findTanRequiredMessage()

        return originalMessages.findSignatureChallengeMessage() != null ||
                (tanRequiredMessage != null && tanRequiredMessage.securityMethods.isNotEmpty())
    }

    /**
     * Saves the offered methods locally, resolves one in login mode, and requests a TAN for it.
     * Resolver and repository failures are rethrown through MkaError.convertIfNeeded. A non-200
     * answer is converted to an MkaError, and a 200 without a challenge throws
     * SignatureChallengeMissingException.
     */
    private suspend fun handleRequestingTan(tanRequiredMessage: LoginResponseMessage): Pair<SignatureChallenge, SecurityMethodSelection> {
        val securityMethods = tanRequiredMessage.securityMethods
        // The save happens before resolution, so the methods are stored even if resolving or
        // requesting then fails.
        securityMethodsRepositoryLocal.save(securityMethods)
        val securityMethodSelection = securityMethodSelectionResolver
            .resolve(securityMethods, isLogin = true)
            .getOrElse { throw MkaErrorWrapperException(MkaError.convertIfNeeded(it)) }

        val loginResponse = loginRepo.requestTan(securityMethodSelection)
            .getOrElse { throw MkaErrorWrapperException(MkaError.convertIfNeeded(it)) }

        return when {
            loginResponse.statusCode != STATUS_OK ->
                throw MkaErrorWrapperException(
                    loginResponseConverter.convert(
                        loginResponse
                    )
                )

            else ->
                loginResponse.signatureChallengeMessage()?.signatureChallenge?.let {
                    Pair(
                        first = it,
                        second = securityMethodSelection
                    )
                }
                    ?: throw SignatureChallengeMissingException()
        }
    }

    /**
     * A null body yields null, which makes intercept return the original response.
     */
    private fun parseResponseBody(body: ResponseBody?): List<LoginResponseMessage>? {
        return body?.let {
            val messagesDto = loginParser.parseResponseBody(it)
            loginParser.convert(messagesDto)
        }
    }

    private fun handleEnteringTan(
        userId: String,
        securityMethodSelection: SecurityMethodSelection,
        orderReference: SignatureChallenge
    ): LoginResponse {
        // The order reference is checked before the user is prompted, so a challenge without one
        // fails without showing any TAN input.
        val orderReferenceId = orderReference.orderReference
            ?: throw SignatureChallengeMissingException()

        // Any exception from the TAN prompt, including resolver failures, is reported as an
        // unknown error.
        val tanInput = try {
            runBlocking {
                tanResolver.getTan(
                    TanInputData.create(userId, securityMethodSelection, orderReference)
                )
            }
        } catch (e: Exception) {
            throw MkaErrorWrapperException(MkaError.Unknown(cause = e))
        }

        // Only a typed TAN or an accepted push TAN 2 produces a LoginResponse; every other result
        // ends in a thrown MkaError.
        return when (tanInput) {
            is TanInputResult.Tan -> verifyTanInput(
                tan = tanInput.tan,
                orderReference = orderReferenceId,
                securityMethodSelection = securityMethodSelection
            )
            is TanInputResult.PushTan2Accepted ->
                verifyPushTan2(orderReferenceId, securityMethodSelection.tanMethodId)
            is TanInputResult.Cancel ->
                throw MkaErrorWrapperException(MkaError.TanCancellation)
            is TanInputResult.PushTan2NotSupportedCancellation -> {
                // The downgrade is attempted, and this branch then always throws
                // PushTan2NotSupportedCancellation. A missing media name makes requireNotNull
                // throw inside the try, so it surfaces as an unknown error instead.
                runBlocking {
                    try {
                        val mediaName =
                            requireNotNull(securityMethodSelection.tanMediumName) { "Missing media name for push TAN 2 downgrade" }
                        downgradePushTan2UseCaseUseCase.execute(mediaName)
                    } catch (e: Exception) {
                        throw MkaErrorWrapperException(MkaError.Unknown(cause = e))
                    }
                }
                throw MkaErrorWrapperException(MkaError.PushTan2NotSupportedCancellation)
            }
            is TanInputResult.Migrated ->
                throw MkaErrorWrapperException(MkaError.PushTanMigrated)
        }
    }

    /**
     * Sends the TAN with the method id as a string. Failures that are already an MkaError are
     * passed through unchanged; any other throwable is wrapped as unknown.
     */
    private fun verifyTanInput(
        tan: String,
        orderReference: String,
        securityMethodSelection: SecurityMethodSelection
    ): LoginResponse {
        return runBlocking {
            loginRepo.loginTan(
                LoginTanRequest(
                    tan = tan,
                    orderReference = orderReference,
                    tanMethodId = securityMethodSelection.tanMethodId.toString(),
                    tanMedium = securityMethodSelection.tanMediumName
                )
            ).getOrElse { e ->
                throw MkaErrorWrapperException(e as? MkaError ?: MkaError.Unknown(cause = e))
            }
        }
    }

    /**
     * Polls the status flow and expects exactly one emission, as single() throws on an empty flow
     * or on more than one value. Upstream errors become PushTan2StatusError carrying only the
     * throwable's message. The status message is wrapped in a LoginResponse with status 200, so
     * intercept treats it as a successful login.
     */
    private fun verifyPushTan2(orderReference: String, tanMethodId: Int): LoginResponse {
        return runBlocking {
            pushTan2StatusPollingUseCase.start(
                orderReference = orderReference,
                tanMethodId = tanMethodId.toString()
            ).catch { throwable ->
                throw MkaErrorWrapperException(MkaError.PushTan2StatusError((throwable.message)))
            }.single().let { tanStatusResponseMessage ->
                LoginResponse(
                    statusCode = STATUS_OK,
                    messages = listOf(tanStatusResponseMessage.toLoginResponseMessage())
                )
            }
        }
    }
}
