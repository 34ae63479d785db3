/*
 * Decodes the JSON error body of a failed TAN challenge call into DTOs and sums up each entry's
 * reasons as one comma-joined string.
 */
package com.jaldavik.mobile.android.mka.coredata.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2.TanChallengeResponseDto
import retrofit2.Response

class PushTanChallengeParser(private val gson: Gson) {

    companion object {
        val DTO_TAN_TYPE_TOKEN = object : TypeToken<List<TanChallengeResponseDto>>() {}
    }

    /**
     * Returns an empty list when there is no error body.
     */
    fun parseBody(errorResponse: Response<List<TanChallengeResponseDto>>): List<TanChallengeResponseDto> {
        return errorResponse.errorBody()?.string()?.let {
            gson.fromJson<List<TanChallengeResponseDto>>(it, DTO_TAN_TYPE_TOKEN.type)
        } ?: emptyList()
    }

    fun parseErrorReasonsToString(errorList: List<TanChallengeResponseDto>): String {
        // Each entry prefers the push TAN status code and text. Otherwise it joins its payload
        // messages, e.g. "A1: x, B2: y", and an entry with neither adds an empty string.
        return errorList.joinToString(transform = {
            val pushTanStatus = it.metadata.pushTanChallengeStatus
            val zasPayload = it.metadata.zasPayload
            when {
                pushTanStatus != null -> "${pushTanStatus.rmCode}: ${pushTanStatus.rmText}"
                zasPayload != null -> zasPayload.messages.map {
                    "${it.code}: ${it.message}"
                }.joinToString(", ")
                else -> ""
            }
        })
    }
}
