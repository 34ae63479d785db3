/*
 * Plain holder of a device id, TAN method and optional TAN medium.
 */
package com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration

class RegisterDeviceRequest(
    val customerDeviceId: String,
    val tanMethod: String,
    val tanMedium: String?
)
