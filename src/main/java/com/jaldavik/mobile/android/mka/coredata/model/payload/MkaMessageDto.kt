/*
 * Maps a message whose code, text and metadata may each be null into the shared domain Message.
 * The property names equal the JSON keys, so Gson and kotlinx read the same fields.
 */
package com.jaldavik.mobile.android.mka.coredata.model.payload

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.common.Message
import kotlinx.serialization.Serializable

@Serializable
data class MkaMessageDto(
    @SerializedName("code")
    val code: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("metadata")
    val metadata: MkaMessageMetaDataDto?
) {
    fun toDomainModel(): Message {
        return Message(
            code = code,
            message = message,
            metadata = metadata?.toDomainModel()
        )
    }
}
