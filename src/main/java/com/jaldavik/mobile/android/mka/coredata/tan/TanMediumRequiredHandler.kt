/*
 * Parses a TAN-medium-selection error body into one security method and asks the resolver which
 * medium to use, blocking the calling thread. It then sends the original request again with that
 * medium name added: as a query parameter for GET and DELETE, or as a payload field for PUT and
 * POST. If the body, the parsed data or the resolved name is missing, or the HTTP method is not
 * handled, the original response is returned unchanged. Resolver failures are thrown as
 * MkaErrorWrapperException.
 */
package com.jaldavik.mobile.android.mka.coredata.tan

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.model.securitymethod.SecurityMethodDto
import com.jaldavik.mobile.android.mka.coredata.retrofit.getBodyAsString
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaErrorWrapperException
import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.closeQuietly
import java.lang.reflect.Type

/**
 * Handles responses that require a TAN medium: the medium from the response is resolved via the
 * [SecurityMethodSelectionResolver] and the request is retried with the resolved tan medium name.
 */
internal class TanMediumRequiredHandler(
    private val gson: Gson,
    private val securityMethodSelectionResolver: SecurityMethodSelectionResolver
) {

    companion object {
        private const val TAN_MEDIUM_PARAM_NAME = "tanMediumName"
        /**
         * The anonymous TypeToken subclass keeps the generic argument, so Gson deserializes the
         * nested data as SecurityMethodDto instead of an untyped map.
         */
        private val TAN_MEDIUM_SELECTION_RESPONSE_BODY_TYPE: Type = object : TypeToken<MkaResponseDto<SecurityMethodDto>>() {}.type
        private val REQUEST_BODY_TYPE: Type = object : TypeToken<MkaPayloadDto<JsonObject>>() {}.type
    }

    fun execute(chain: Interceptor.Chain, response: Response): Response {
        val body = response.body ?: return response
        val errorResponse = gson.fromJson<MkaResponseDto<SecurityMethodDto>?>(
            body.getBodyAsString(),
            TAN_MEDIUM_SELECTION_RESPONSE_BODY_TYPE
        )?.data?.toDomainModel() ?: return response

        // runBlocking bridges the suspending resolver into OkHttp's synchronous intercept call; a
        // null tanMediumName ends the handling with the original response.
        val tanMediumName = runBlocking {
            securityMethodSelectionResolver.resolve(listOf(errorResponse), false)
                .getOrElse { throw MkaErrorWrapperException(MkaError.convertIfNeeded(it)) }
                .tanMediumName
        } ?: return response

        // This calls the private extension method(Request, String) below, not OkHttp's
        // method(String, RequestBody), so an unsupported verb gives null and the original response
        // is returned.
        return chain.request()
            .newBuilder().method(chain.request(), tanMediumName)
            ?.build()?.let { request ->
                response.closeQuietly()
                // The old response is closed only once a new request exists. The retried response
                // goes back to TanInterceptor, which passes it to the TAN-required handler if its
                // code is 920.
                chain.proceed(request)
            } ?: response
    }

    /**
     * GET and DELETE carry the medium in the URL, and PUT and POST carry it in the JSON body;
     * other verbs such as PATCH give null.
     */
    private fun Request.Builder.method(request: Request, tanMediumName: String) = when (request.method) {
        "GET" -> url(decorateUrlWithTanMediumName(request, tanMediumName)).get()
        "PUT" -> put(decorateBodyWithTanMediumName(request, tanMediumName))
        "POST" -> post(decorateBodyWithTanMediumName(request, tanMediumName))
        "DELETE" -> url(decorateUrlWithTanMediumName(request, tanMediumName)).delete()
        else -> null
    }

    /**
     * A request without a body, or whose body parses to null, fails with a wrapped
     * IllegalStateException instead of being retried.
     */
    private fun decorateBodyWithTanMediumName(request: Request, tanMediumName: String): RequestBody {
        val payloadDto = request.body?.let { body ->
            gson.fromJson<MkaPayloadDto<JsonObject>?>(
                body.getBodyAsString(),
                REQUEST_BODY_TYPE
            )
        } ?: throw MkaErrorWrapperException(
            MkaError.convertIfNeeded(
                IllegalStateException("request with invalid body")
            )
        )
        // A null payload starts as an empty object, and an existing tanMediumName entry is
        // overwritten. For example, a payload with key a and medium X is sent with keys a and
        // tanMediumName=X.
        val payload = payloadDto.payload ?: JsonObject()
        payload.addProperty(TAN_MEDIUM_PARAM_NAME, tanMediumName)
        // The rebuilt body always uses this fixed media type, whatever the original request
        // declared.
        return gson.toJson(MkaPayloadDto(payload))
            .toRequestBody("application/apl.universal.ui.v1+json".toMediaType())
    }

    /**
     * setQueryParameter removes every existing tanMediumName value and then appends the new one,
     * so ?tanMediumName=old&a=1 becomes ?a=1&tanMediumName=X.
     */
    private fun decorateUrlWithTanMediumName(request: Request, tanMediumName: String) = request
        .url.newBuilder()
        .setQueryParameter(TAN_MEDIUM_PARAM_NAME, tanMediumName)
        .build()
}
