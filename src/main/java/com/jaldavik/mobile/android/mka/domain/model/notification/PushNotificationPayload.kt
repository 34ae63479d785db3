/*
 * Gson fills this nested payload from the JSON keys sessionKey and data, both strings.
 */
package com.jaldavik.mobile.android.mka.domain.model.notification

import com.google.gson.annotations.SerializedName

data class PushNotificationPayload(

	@SerializedName("sessionKey")
	val sessionKey: String,

	@SerializedName("data")
	val data: String,
)
