/*
 * Converts a domain event type into a notification DTO carrying the type's name.
 */
package com.jaldavik.mobile.android.mka.data.model.event

import com.jaldavik.mobile.android.mka.domain.model.event.EventType

internal fun EventType.toDto() = EventNotificationDto(this.name)
