/*
 * Holds a TAN status reply as Gson reads it from JSON, each field bound to the key named in its
 * SerializedName, and turns it into the domain message.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.TanStatusResponseMessage

data class TanStatusResponseDto(
    @SerializedName("message")
    val message: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("metadata")
    val metadata: TanStatusResponseMetadataDto
) {
    /**
     * Copies message, category and code across unchanged and hands metadata to its own converter.
     */
    fun toDomainModel(): TanStatusResponseMessage {
        return TanStatusResponseMessage(
            message = message,
            category = category,
            code = code,
            metadata = metadata.toDomainModel()
        )
    }
}
