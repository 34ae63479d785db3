/*
 * Generic envelope that pairs a decoded body of type T with server messages, readable by both Gson
 * and kotlinx.serialization.
 */
package com.jaldavik.mobile.android.mka.coredata.model

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaMessageDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MkaResponseDto<T>(
    @SerialName("payload")
    @SerializedName(value = "payload")
    val data: T,
    @SerialName("messages")
    @SerializedName(value = "messages")
    val messages: List<MkaMessageDto>?
)
