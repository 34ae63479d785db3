/*
 * Wraps a list of event notifications under the JSON key events for Gson serialization.
 */
package com.jaldavik.mobile.android.mka.data.model.event

import com.google.gson.annotations.SerializedName

data class EventNotificationsDto(
  @SerializedName("events") val events: List<EventNotificationDto>,
)
