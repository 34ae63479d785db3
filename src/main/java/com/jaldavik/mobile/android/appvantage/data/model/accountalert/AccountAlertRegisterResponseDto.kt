/*
 * Gson fills this registration result from JSON, including refresRegistrationDate from the key
 * refreshRegistrationDate, and it converts into the domain AccountAlertRegistration.
 */
package com.jaldavik.mobile.android.appvantage.data.model.accountalert

import com.google.gson.annotations.SerializedName
import sf.AccountAlertRegistration

data class AccountAlertRegisterResponseDto(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("expirationDate")
    val expirationDate: Long,
    @SerializedName("refreshRegistrationDate")
    val refresRegistrationDate: Long
) {
    /**
     * Arguments are passed by position, so their order must match the AccountAlertRegistration
     * constructor.
     */
    fun toDomainModel() = AccountAlertRegistration(
        deviceId,
        expirationDate,
        refresRegistrationDate
    )
}
