/*
 * Generic wrapper for JSON responses whose content sits under a payload key.
 */
package com.jaldavik.mobile.android.appvantage.data.model.payload

import com.google.gson.annotations.SerializedName

data class AppvantagePayloadDto<T>(
    @SerializedName("payload")
    val payload: T
)
