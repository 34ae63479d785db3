/*
 * Code and message pair read from JSON; either may be absent, so both are nullable and nulls pass
 * straight into the domain object.
 */
package com.jaldavik.mobile.android.appvantage.data.model.payload

import com.google.gson.annotations.SerializedName

import sf.AppvantageMessage

data class AppvantageMessageDto (
    @SerializedName("code")
    val code: String?,
    @SerializedName("message")
    val message: String?

){
    fun toDomainModel(): AppvantageMessage {
        return AppvantageMessage(
            code,
            message
        )
    }
}
