/*
 * Holds one message as Gson reads it by the serialized keys. The converter copies the three
 * strings unchanged into the domain ZasMessage, with no checks or trimming.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2.zas

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.zas.ZasMessage

data class ZasMessageDto(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("messageType")
    val messageType: String
) {
    fun toDomainModel(): ZasMessage {
        return ZasMessage(
            code = code,
            message = message,
            messageType = messageType
        )
    }
}
