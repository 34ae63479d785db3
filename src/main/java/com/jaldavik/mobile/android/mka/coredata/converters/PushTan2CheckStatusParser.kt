/*
 * Decodes the JSON error body of a failed TAN status call into a list of status DTOs and flattens
 * them into one readable string.
 */
package com.jaldavik.mobile.android.mka.coredata.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2.TanStatusResponseDto
import retrofit2.Response

class PushTan2CheckStatusParser(private val gson: Gson) {

    companion object {
        val DTO_TAN_TYPE_TOKEN = object : TypeToken<List<TanStatusResponseDto>>() {}
    }

    /**
     * A missing error body gives an empty list. string() consumes the body, so call this once per
     * response.
     */
    fun parseBody(errorResponse: Response<List<TanStatusResponseDto>>): List<TanStatusResponseDto> {
        return errorResponse.errorBody()?.string()?.let {
            gson.fromJson<List<TanStatusResponseDto>>(
                it,
                DTO_TAN_TYPE_TOKEN.type
            )
        } ?: emptyList()
    }

    fun parseErrorReasonToString(errorList: List<TanStatusResponseDto>): String {
        return errorList.joinToString(transform = { "${it.code}: ${it.message}" })
    }
}
