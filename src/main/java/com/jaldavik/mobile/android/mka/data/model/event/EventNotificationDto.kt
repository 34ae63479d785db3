/*
 * Holds one event notification, which Gson serializes under the JSON key name.
 */
package com.jaldavik.mobile.android.mka.data.model.event

import com.google.gson.annotations.SerializedName

data class EventNotificationDto(
  @SerializedName("name") val name: String,
)
