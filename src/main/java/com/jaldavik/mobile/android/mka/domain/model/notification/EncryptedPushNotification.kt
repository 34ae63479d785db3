/*
 * Gson maps the JSON keys sender, version and payload onto this envelope, with the payload as a
 * nested object.
 */
package com.jaldavik.mobile.android.mka.domain.model.notification

import com.google.gson.annotations.SerializedName

data class EncryptedPushNotification(

	@SerializedName("sender")
	val sender: String,

	@SerializedName("version")
	val version: String,

	@SerializedName("payload")
	val payload: PushNotificationPayload
)
