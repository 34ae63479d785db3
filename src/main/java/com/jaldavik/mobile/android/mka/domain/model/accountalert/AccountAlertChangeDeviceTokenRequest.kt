/*
 * Holds four strings: the app and device identifiers, a device token and a public key.
 */
package com.jaldavik.mobile.android.mka.domain.model.accountalert

data class AccountAlertChangeDeviceTokenRequest(
		val appId:String,
		val deviceId: String,
		val deviceToken: String,
		val publicKey: String)
