/*
 * Receives the device id and two threetenbp LocalDateTime dates returned by registration, and maps
 * them onto the domain registration response.
 */
package com.jaldavik.mobile.android.mka.data.model.accountalert

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.accountalert.AccountAlertRegistrationResponse
import org.threeten.bp.LocalDateTime

data class AccountAlertRegisterResponseDto(
        @SerializedName("deviceId")
        val deviceId: String,
        @SerializedName("expirationDate")
        val expirationDate: LocalDateTime,
        @SerializedName("refreshRegistrationDate")
        val refresRegistrationDate: LocalDateTime
) {
    /**
     * The property refresRegistrationDate, read from the JSON key refreshRegistrationDate, fills
     * the domain refreshRegistrationDate parameter.
     */
    fun toDomainModel() = AccountAlertRegistrationResponse(
            deviceId = deviceId,
            expirationDate = expirationDate,
            refreshRegistrationDate = refresRegistrationDate
    )
}
