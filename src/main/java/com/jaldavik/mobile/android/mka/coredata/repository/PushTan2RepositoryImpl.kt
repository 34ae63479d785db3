/*
 * Wraps two push-TAN login calls, one requesting a challenge and one polling its status, so that
 * every failed Result carries a PushTan2Error. Each method sends a request DTO through
 * LoginService. On a successful reply it maps the first body element to a domain model, and that
 * model's metadata decides whether the data is returned or an error is thrown. A non-successful
 * HTTP reply throws PushTanRequestFailed with parsed error reasons plus the status code and
 * message. Any other exception is turned into InvalidResponse by recoverCatching.
 */
package com.jaldavik.mobile.android.mka.coredata.repository

import com.jaldavik.mobile.android.mka.coredata.api.LoginService
import com.jaldavik.mobile.android.mka.coredata.converters.PushTan2CheckStatusParser
import com.jaldavik.mobile.android.mka.coredata.converters.PushTanChallengeParser
import com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2.TanChallengeRequestDto
import com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2.TanStatusRequestDto
import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.TanChallengeResponse
import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.TanStatusResponseMessage
import com.jaldavik.mobile.android.mka.coredomain.model.tan.PushTanChallengeStateType
import com.jaldavik.mobile.android.mka.coredomain.repository.PushTan2Repository
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTan2CheckStateType
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTan2Error
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTan2Error.InvalidResponse
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTan2Error.Migrated
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTan2Error.NotSupported
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTan2Error.PushTanRequestFailed

/**
 * Both parsers are used only to turn a response body into error-reason text. The challenge parser
 * serves pushTanChallenge and the status parser serves checkTanStatus.
 */
internal class PushTan2RepositoryImpl(
    private val loginService: LoginService,
    private val challengeParser: PushTanChallengeParser,
    private val checkStatusParser: PushTan2CheckStatusParser
) : PushTan2Repository {

    override suspend fun pushTanChallenge(orderReference: String, tanMethodId: String): Result<TanChallengeResponse> =
        runCatching {
            val response =
                loginService.pushTanChallenge(
                    TanChallengeRequestDto(
                        orderReference = orderReference,
                        tanMethod = tanMethodId
                    )
                )

            if (response.isSuccessful) {
                // A null body throws InvalidResponse here. An empty body makes body[0] throw
                // instead, and recoverCatching also maps that to InvalidResponse.
                val body = response.body() ?: throw InvalidResponse()
                // Only the first element decides the state, but the whole body is passed to the
                // parser when error reasons are collected.
                val data = body[0].toDomainModel()

                when (PushTanChallengeStateType.getState(data.metadata)) {
                    // SUCCESS and RETRY return the same data, so the Result itself does not show
                    // which of the two states matched.
                    PushTanChallengeStateType.SUCCESS, PushTanChallengeStateType.RETRY -> data
                    PushTanChallengeStateType.NOT_SUPPORTED -> throw NotSupported(
                        msg = challengeParser.parseErrorReasonsToString(
                            body
                        )
                    )
                    PushTanChallengeStateType.ERROR -> throw PushTanRequestFailed(
                        msg = challengeParser.parseErrorReasonsToString(body)
                    )
                    // Migrated is thrown as a single instance with no message text.
                    PushTanChallengeStateType.MIGRATED -> throw Migrated
                }
            } else {
                // The code string joins the HTTP status and message with a trailing newline, so
                // status 503 with message "Service Unavailable" gives "503 Service Unavailable\n".
                throw PushTanRequestFailed(
                    msg = challengeParser.parseErrorReasonsToString(challengeParser.parseBody(response)),
                    code = "${response.code()} ${response.message()}\n"
                )
            }
        }.recoverCatching { exception ->
            if (exception is PushTan2Error) {
                // Throwing inside recoverCatching keeps the Result a failure, and the
                // PushTan2Error chosen above reaches the caller unchanged.
                throw exception
            } else {
                // Other exceptions, for example an IndexOutOfBoundsException from an empty body,
                // become InvalidResponse carrying the original message, which may be null.
                throw InvalidResponse(msg = exception.message)
            }
        }

    override suspend fun checkTanStatus(orderReference: String, tanMethodId: String): Result<TanStatusResponseMessage> =
        runCatching {
            val response = loginService.checkTanStatus(
                TanStatusRequestDto(
                    orderReference = orderReference,
                    tanMethodId = tanMethodId
                )
            )

            if (response.isSuccessful) {
                val body = response.body() ?: throw InvalidResponse()
                val data = body[0].toDomainModel()
                // tanStatus is a plain string, so a value such as "RESOLVED" only matches when its
                // spelling and case equal the enum name.
                val tanState = data.metadata.tanStatus

                when {
                    // The status is compared against enum names as strings. OUTDATED and PENDING
                    // are returned as data, like RESOLVED (the polling asks again on PENDING).
                    tanState == PushTan2CheckStateType.RESOLVED.name || tanState == PushTan2CheckStateType.OUTDATED.name ||
                        tanState == PushTan2CheckStateType.PENDING.name -> {
                        data
                    }
                    // Any status other than these four reaches error(), and its
                    // IllegalStateException becomes InvalidResponse.
                    tanState == PushTan2CheckStateType.INVALID.name -> {
                        // An INVALID status fails without an HTTP code, because the HTTP call
                        // itself succeeded.
                        throw PushTanRequestFailed(
                            msg = checkStatusParser.parseErrorReasonToString(body)
                        )
                    }
                    else -> error("Should be exhaustive")
                }
            } else {
                // The error body is parsed with the status parser, and the code uses the same
                // "code message\n" format as the challenge call.
                throw PushTanRequestFailed(
                    msg = checkStatusParser.parseErrorReasonToString(checkStatusParser.parseBody(response)),
                    code = "${response.code()} ${response.message()}\n"
                )
            }
        }.recoverCatching { exception ->
            if (exception is PushTan2Error) {
                throw exception
            } else {
                throw InvalidResponse(msg = exception.message)
            }
        }
}
