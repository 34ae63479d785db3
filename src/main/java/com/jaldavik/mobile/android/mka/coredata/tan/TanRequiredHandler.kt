/*
 * Intercepts a response that asks for a TAN, completes the TAN dialog and sends the TAN to the
 * server in place of the original call. execute reads the original request's fields from its JSON
 * payload, or from its query string, and parses the server's challenge. It passes both to the
 * input-data use case and then to the resolver, which returns the user's choice. It then posts a
 * TAN submission to a sibling service path and returns that response. If a step has no data to
 * work with, or the resolver fails, execute returns the original response unchanged, while
 * cancellation and push TAN outcomes are thrown as errors.
 */
package com.jaldavik.mobile.android.mka.coredata.tan

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.model.tan.TanChallengeResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.tan.TanSubmissionRequestDto
import com.jaldavik.mobile.android.mka.coredata.retrofit.getBodyAsString
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaErrorWrapperException
import com.jaldavik.mobile.android.mka.coredomain.model.login.TanResolver
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanChallengeResponse
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanInputResult
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanRequiredData
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.DowngradeSavedPushTan2MethodUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.ResolveTanInputDataUseCase
import java.lang.reflect.Type
import java.net.URL
import kotlin.text.Charsets
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.closeQuietly
import okio.Buffer

/**
 * Holds no mutable state; tanMappings is only read, and the collaborators are called once each per
 * execute, in the order input data, resolver, then downgrade where needed.
 */
internal class TanRequiredHandler(
    private val tanMappings: Map<String, String>,
    private val gson: Gson,
    private val tanResolver: TanResolver,
    private val resolveTanInputDataUseCase: ResolveTanInputDataUseCase,
    private val downgradeSavedPushTan2UseCase: DowngradeSavedPushTan2MethodUseCase,
) {

    /**
     * Blocks the calling thread through runBlocking while the use cases and the TAN prompt run, so
     * it must not be called from a thread that those coroutines need.
     */
    fun execute(chain: Interceptor.Chain, response: Response): Response {
        // A request without a body, or whose body is not a parsable payload, falls back to its
        // query parameters.
        val requestBody = extractTanRequestBody(request = chain.request()) ?: return response
        val urlPath = chain.request().url.toUri().path
        // The mapping key is the status service path suffix, the value the TAN service path replacing it
        val statusServicePath = tanMappings.keys.firstOrNull { urlPath.endsWith(it) } ?: return response
        val tanServicePath = tanMappings[statusServicePath] ?: return response
        val resubmissionUrl = constructTanUrl(chain.request().url, statusServicePath, tanServicePath) ?: return response
        val responseBody = response.body ?: return response
        // Gson returns null for an empty body, which falls through to the early return.
        val mkaResponse: MkaResponseDto<TanChallengeResponseDto>? = gson.fromJson(
            responseBody.getBodyAsString(),
            BODY_TYPE,
        )
        if (mkaResponse == null) {
            return response
        }
        val tanChallengeResponse: TanChallengeResponse = mkaResponse.data.toDomainModel()
        // Null when the response has no messages or none carries the warning code.
        val sepaTransferWarningNotification: String? =
            mkaResponse.messages?.firstOrNull { it.code == SEPA_TRANSFER_WARNING_CODE }?.message
        val input = TanRequiredData(
            requestBody.accountId,
            requestBody.beneficiaryAccountId,
            requestBody.foreignInstituteObvId,
            requestBody.foreignInstituteLoginName1,
            requestBody.foreignInstituteLoginName2,
            requestBody.foreignInstituteLoginName3,
            tanChallengeResponse.tanMethod.id,
            requestBody.tanMediumName,
            tanChallengeResponse.tanMediumDescription,
            tanChallengeResponse.orderId,
            tanChallengeResponse.orderReference,
            tanChallengeResponse.challenge,
            tanChallengeResponse.tanInfoText,
            requestBody.beneficiaryIban,
            requestBody.beneficiaryName,
            sepaTransferWarningNotification,
            requestBody.amount?.toDomainModel(),
            tanChallengeResponse.decoupled?.polling == true,
        )
        // A failure here is rethrown by getOrThrow and leaves the interceptor as an exception,
        // unlike resolver failures below.
        val tanInputData = runBlocking {
            resolveTanInputDataUseCase.execute(input).getOrThrow()
        }
        val tanInputResult: TanInputResult = try {
            runBlocking {
                tanResolver.getTan(tanInputData)
            }
        } catch (exception: Exception) {
            // A resolver failure yields the original TAN-required response to the caller.
            return response
        }
        // PushTan2Accepted leaves tan null, so the submission carries the order reference without
        // a TAN.
        val tan: String? = when (tanInputResult) {
            is TanInputResult.Cancel -> throw MkaErrorWrapperException(MkaError.TanCancellation)
            is TanInputResult.Migrated -> throw MkaErrorWrapperException(MkaError.PushTanMigrated)
            is TanInputResult.Tan -> tanInputResult.tan
            is TanInputResult.PushTan2Accepted -> null
            is TanInputResult.PushTan2NotSupportedCancellation -> {
                // The downgrade needs the medium name; without it an error is thrown before the
                // downgrade runs. The cancellation is thrown after a successful downgrade, so the
                // original request is never resubmitted.
                runBlocking {
                    downgradeSavedPushTan2UseCase.execute(
                        requestBody.tanMediumName ?: run {
                            throw MkaErrorWrapperException(
                                MkaError.convertIfNeeded(IllegalArgumentException("Missing media name for push TAN 2 downgrade")),
                            )
                        },
                    )
                }
                throw MkaError.PushTan2NotSupportedCancellation
            }
        }
        val tanSubmissionDto = TanSubmissionRequestDto(
            requestBody.tanMediumName,
            tan,
            tanChallengeResponse.orderReference,
            requestBody.accountId,
        )
        // Wraps the submission in the same payload envelope that the request body parser expects.
        val body: String = Gson().toJson(MkaPayloadDto(payload = tanSubmissionDto))
        // Re-submit the request with the entered TAN to the TAN service path
        val newRequest: Request = chain.request()
            .newBuilder()
            .url(resubmissionUrl)
            .post(
                body.toRequestBody("application/apl.universal.ui.v1+json".toMediaType()),
            )
            .build()
        // The original response is dropped, so it is closed to release its body before the chain
        // proceeds with the new request.
        response.closeQuietly()
        return chain.proceed(newRequest)
    }

    private fun extractTanRequestBody(request: Request): TanRequestBody? {
        // Parsing the body comes first; the URL is only read when the body is absent or yields
        // null.
        val tanRequestBody: TanRequestBody? = request.body?.let(::extractTanRequestBody) ?: extractTanRequestBody(request.url)
        return tanRequestBody
    }

    private fun extractTanRequestBody(body: RequestBody): TanRequestBody? {
        val buffer = Buffer()
        // Copies the body into a buffer so it can be read as text; the charset comes from the
        // content type, with UTF-8 as the default.
        body.writeTo(buffer)
        val charset = body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
        val json = buffer.readString(charset)
        // Malformed or non-matching JSON gives null instead of an exception.
        val mkaPayloadDto: MkaPayloadDto<TanRequestBody>? = runCatching {
            gson.fromJson<MkaPayloadDto<TanRequestBody>?>(json, TAN_REQUEST_BODY_TYPE)
        }.getOrNull()
        return mkaPayloadDto?.payload
    }

    private fun extractTanRequestBody(url: HttpUrl): TanRequestBody? {
        return runCatching {
            url.run {
                // Query parameters carry no beneficiary account id or amount, so these stay null
                // for URL-based requests.
                TanRequestBody(
                    tanMediumName = queryParameter("tanMediumName"),
                    accountId = queryParameter("accountId"),
                    beneficiaryAccountId = null,
                    beneficiaryIban = queryParameter("beneficiaryIban"),
                    beneficiaryName = queryParameter("beneficiaryName"),
                    foreignInstituteObvId = queryParameter("foreignInstituteObvId"),
                    amount = null,
                    foreignInstituteLoginName1 = queryParameter("foreignInstituteLoginName1"),
                    foreignInstituteLoginName2 = queryParameter("foreignInstituteLoginName2"),
                    foreignInstituteLoginName3 = queryParameter("foreignInstituteLoginName3"),
                )
            }
        }.getOrNull()
    }

    private fun constructTanUrl(sourceUrl: HttpUrl, oldServicePath: String, newServicePath: String): HttpUrl? {
        val sourceJavaUrl = sourceUrl.toUrl()
        // removeSuffix takes off only the matched suffix, which the mapping lookup has already
        // confirmed.
        val newPath = sourceJavaUrl.path.removeSuffix(oldServicePath) + newServicePath
        // Only protocol, host, port and path are copied, so the query string and fragment of the
        // original URL are not kept.
        return URL(
            sourceJavaUrl.protocol,
            sourceJavaUrl.host,
            sourceJavaUrl.port,
            newPath,
        ).toHttpUrlOrNull()
    }

    companion object {

        /**
         * TypeToken keeps the generic arguments that Gson needs, since they are erased at runtime.
         */
        private val BODY_TYPE: Type = object : TypeToken<MkaResponseDto<TanChallengeResponseDto>>() {}.type

        private val TAN_REQUEST_BODY_TYPE: Type = object : TypeToken<MkaPayloadDto<TanRequestBody>>() {}.type

        /**
         * Only the first response message with this code becomes the transfer warning passed on
         * with the TAN data.
         */
        private const val SEPA_TRANSFER_WARNING_CODE = "3967"
    }
}
