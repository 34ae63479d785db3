/*
 * Sends one event notification: the given event type is converted to its transfer form and wrapped
 * in a one-element list, a notifications body and a payload envelope.
 */
package com.jaldavik.mobile.android.mka.data.repository

import com.jaldavik.mobile.android.mka.coredata.model.payload.MkaPayloadDto
import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.data.api.EventService
import com.jaldavik.mobile.android.mka.data.model.event.EventNotificationsDto
import com.jaldavik.mobile.android.mka.data.model.event.toDto
import com.jaldavik.mobile.android.mka.domain.model.event.EventType
import com.jaldavik.mobile.android.mka.domain.repository.NotifyRepository

class NotifyRepositoryImpl(
    private val eventService: EventService,
    private val mkaRequestExecutor: MkaRequestExecutor
) : NotifyRepository {
    /**
     * No mapper is given here, so nothing from the response is turned into a domain value.
     */
    override suspend fun notify(eventType: EventType) = mkaRequestExecutor.doUnitRequest(
        request = { eventService.notify(MkaPayloadDto(EventNotificationsDto(listOf(eventType.toDto())))) }
    )
}
