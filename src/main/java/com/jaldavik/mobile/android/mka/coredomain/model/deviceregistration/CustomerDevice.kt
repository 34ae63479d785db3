package com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration

/**
 * Device details of a customer.
 */
data class CustomerDevice(
    val bankCode: String,
    val loginName: String,
    val deviceId: String
)
