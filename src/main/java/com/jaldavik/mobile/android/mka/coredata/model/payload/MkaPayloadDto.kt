/*
 * Generic wrapper whose nullable payload field carries any DTO type from JSON.
 */
package com.jaldavik.mobile.android.mka.coredata.model.payload

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class MkaPayloadDto<out T>(
    @SerializedName("payload")
    val payload: T?
)
