package com.jaldavik.mobile.android.mka.persistence.entities.accountalert

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.domain.model.accountalert.AccountAlertRegistrationResponse
import org.threeten.bp.LocalDateTime

data class AccountAlertRegistrationEntity(
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("expiration_date") val expirationDate: LocalDateTime,
    @SerializedName("refresh_registration_date") val refreshRegistrationDate: LocalDateTime,
    @SerializedName("device_token") val deviceToken: String,
) {
    constructor(
        accountAlertRegistrationResponse: AccountAlertRegistrationResponse,
        deviceToken: String
    ) : this(
        accountAlertRegistrationResponse.deviceId,
        accountAlertRegistrationResponse.expirationDate,
        accountAlertRegistrationResponse.refreshRegistrationDate,
        deviceToken
    )

    /**
     * The device token has no field in the response, so it is dropped here; read it from the
     * entity itself when it is needed.
     */
    fun toDomainModel() =
        AccountAlertRegistrationResponse(deviceId, expirationDate, refreshRegistrationDate)
}
