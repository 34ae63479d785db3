/*
 * Bundles app, device and OS details with a public key; forceRegister may be null.
 */
package com.jaldavik.mobile.android.mka.domain.model.accountalert

data class AccountAlertRegistrationRequest(
	val appId: String,
	val deviceToken: String,
	val osVersion: String,
	val deviceName: String,
	val publicKey: String,
	val forceRegister: Boolean?
)
