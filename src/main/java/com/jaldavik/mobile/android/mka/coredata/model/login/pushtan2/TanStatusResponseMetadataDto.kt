/*
 * Holds the metadata block of a TAN status reply, read by Gson from the keys authenticationStatus
 * and tanStatus, and converts it for the domain layer.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login.pushtan2

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.login.LoginAuthenticationStatus
import com.jaldavik.mobile.android.mka.coredomain.model.login.pushtan2.TanStatusResponseMetadata

data class TanStatusResponseMetadataDto(
    @SerializedName("authenticationStatus")
    val authenticationStatus: String,
    @SerializedName("tanStatus")
    val tanStatus: String
) {
    /**
     * Only authenticationStatus is mapped, to LoginAuthenticationStatus through safeValueOf;
     * tanStatus stays a raw string.
     */
    fun toDomainModel(): TanStatusResponseMetadata {
        return TanStatusResponseMetadata(
            authenticationStatus = LoginAuthenticationStatus.safeValueOf(authenticationStatus),
            tanStatus = tanStatus
        )
    }
}
