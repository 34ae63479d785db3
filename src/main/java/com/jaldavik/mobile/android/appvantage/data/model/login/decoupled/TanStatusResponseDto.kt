/*
 * Holds a TAN status reply parsed by Gson, with message, category and code strings plus a nested
 * metadata object, and turns it into the domain type.
 */
package com.jaldavik.mobile.android.appvantage.data.model.login.decoupled

import com.google.gson.annotations.SerializedName

import sf.TanStatusResponse

data class TanStatusResponseDto (
    @SerializedName("message")
    val message: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("metadata")
    val metadata: TanStatusResponseMetadataDto
        ){
    /**
     * Strings pass through as they are; only the metadata needs its own conversion call.
     */
    fun toDomainModel(): TanStatusResponse {
        return TanStatusResponse(
            message,
            category,
            code,
            metadata.toDomainModel()
        )
    }
}
