/*
 * Generic Gson envelope that maps the JSON payload field to data, next to server messages.
 */
package com.jaldavik.mobile.android.appvantage.data.model

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.payload.AppvantageMessageDto

/**
 * Messages may be absent, so they are nullable.
 */
data class AppvantageResponseDto<T>(
    @SerializedName("payload")
    val data: T,

    @SerializedName("messages")
    val messages: List<AppvantageMessageDto>?
)
