/*
 * Nested metadata of a TAN status reply with two status strings, read by Gson and copied into the
 * domain metadata type.
 */
package com.jaldavik.mobile.android.appvantage.data.model.login.decoupled

import com.google.gson.annotations.SerializedName

import sf.TanStatusResponseMetadata

data class TanStatusResponseMetadataDto (
    @SerializedName("authenticationStatus")
    val authenticationStatus: String,
    @SerializedName("tanStatus")
    val tanStatus: String
        ){
    /**
     * Copies both strings without checking their values.
     */
    fun toDomainModel(): TanStatusResponseMetadata {
        return TanStatusResponseMetadata(
            authenticationStatus,
            tanStatus
        )
    }

}
