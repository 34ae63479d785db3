/*
 * Wraps Retrofit calls that return MkaResponseDto bodies and turns them into Result<DataResponse>
 * values. Each public method runs inside runCatching and calls the private processRequest, which
 * checks the status code against expectedCodes and requires a body. The payload and its DTO
 * messages are then mapped for the caller. A code outside the set becomes MkaError.Http with any
 * messages parsed from the error body, and every failure passes through MkaError.convertIfNeeded
 * before reaching the Result.
 */
package com.jaldavik.mobile.android.mka.coredata.repository

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.jaldavik.mobile.android.mka.coredata.model.MkaResponseDto
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import java.net.HttpURLConnection
import retrofit2.Response

@Suppress("UNCHECKED_CAST")
class MkaRequestExecutor(
    private val gson: Gson,
) {
    /**
     * Starts as {200}. A code outside this set throws before the body is checked, while a listed
     * code still fails when the body is null.
     */
    internal val expectedCodes = mutableSetOf<Int>(HttpURLConnection.HTTP_OK)

    public suspend fun <T, U> doRequest(
        request: suspend () -> Response<MkaResponseDto<T>>,
        mapper: (T) -> U,
    ): Result<DataResponse<U>> =
        runCatching { processRequest(request, mapper = { it.data.let(mapper) }) }
            .recoverCatching { throw MkaError.convertIfNeeded(it) }

    public suspend fun doUnitRequest(
        request: suspend () -> Response<MkaResponseDto<Unit>>,
    ): Result<DataResponse<Unit>> =
        runCatching { processRequest(request, mapper = { Unit }) }
            .recoverCatching { throw MkaError.convertIfNeeded(it) }

    /**
     * The mapper gets the whole Retrofit Response, such as its headers, while the messages still
     * come from the body, which must be non-null.
     */
    public suspend fun <T, U> doRequestWithResponse(
        request: suspend () -> Response<MkaResponseDto<T>>,
        mapper: (Response<MkaResponseDto<T>>) -> U,
    ): Result<DataResponse<U>> =
        runCatching { processRequestWithResponseMapper(request, mapper) }
            .recoverCatching { throw MkaError.convertIfNeeded(it) }

    private suspend fun <T, U> processRequest(
        request: suspend () -> Response<MkaResponseDto<T>>,
        mapper: (MkaResponseDto<T>) -> U,
    ): DataResponse<U> {
        val response = processRequest(request)
        return response.body().ensureBody()
            .run {
                DataResponse(
                    data = mapper(this),
                    messages = messages?.map { it.toDomainModel() },
                )
            }
    }

    private suspend fun <T, U> processRequestWithResponseMapper(
        request: suspend () -> Response<MkaResponseDto<T>>,
        mapper: (Response<MkaResponseDto<T>>) -> U,
    ): DataResponse<U> {
        val response = processRequest(request)
        return response
            .run {
                DataResponse(
                    data = mapper(this),
                    messages = body().ensureBody()
                        .messages?.map { it.toDomainModel() }
                )
            }
    }

    private suspend fun <T> processRequest(
        request: suspend () -> Response<MkaResponseDto<T>>,
    ): Response<MkaResponseDto<T>> {
        val response = request()
        val code = response.code()
        val body = response.body()

        if (!expectedCodes.contains(code)) {
            val typedList = if (null != response.errorBody()) {
                val errorBody = response.errorBody()?.string()
                val mkaResponse = try {
                    // Parsed against a wildcard DTO type because only the messages are read.
                    // Malformed JSON yields null messages instead of replacing the HTTP error.
                    gson.fromJson<MkaResponseDto<MkaResponseDto<T>>>(
                        errorBody,
                        MKA_RESPONSE_TYPE_TOKEN.type
                    )
                } catch (e: JsonParseException) {
                    null
                }
                mkaResponse?.messages?.map { it.toDomainModel() }
            } else {
                null
            }
            throw MkaError.Http(response.code(), typedList)
        }

        body.ensureBody()
        return response

    }

    /**
     * A null body throws IllegalStateException, which the public methods then hand to
     * convertIfNeeded.
     */
    private fun <T> MkaResponseDto<T>?.ensureBody(): MkaResponseDto<T> =
        checkNotNull(this) { "no body in successful message" }

    companion object {
        private val MKA_RESPONSE_TYPE_TOKEN: TypeToken<MkaResponseDto<*>> =
            object : TypeToken<MkaResponseDto<*>>() {}
    }
}

/**
 * Mutates and returns the same instance, so the added codes apply to every later call on it; for
 * example, listOf(201, 201) leaves {200, 201}.
 */
fun MkaRequestExecutor.withExpectedResponseCodes(codes: List<Int>): MkaRequestExecutor {
    expectedCodes.addAll(codes)
    return this
}
