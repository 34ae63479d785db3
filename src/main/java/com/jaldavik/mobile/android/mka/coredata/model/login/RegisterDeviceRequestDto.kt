/*
 * Describes a device registration for Gson, sending the device id, chosen TAN method and optional
 * TAN medium under German JSON keys.
 */
package com.jaldavik.mobile.android.mka.coredata.model.login

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.RegisterDeviceRequest

data class RegisterDeviceRequestDto(
    @SerializedName("kundenSystemId")
    val customerDeviceId: String,
    @SerializedName("sicherungsverfahren")
    val tanMethod: String,
    @SerializedName("tanMedium")
    val tanMedium: String?
)

/**
 * Passes arguments by position, so their order must match the DTO constructor.
 */
internal fun RegisterDeviceRequest.toDto() = RegisterDeviceRequestDto(
    customerDeviceId,
    tanMethod,
    tanMedium
)
