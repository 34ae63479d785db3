/*
 * Forwards the event type to the notify repository and returns its Result unchanged, so success,
 * failure and the response payload all come from that repository.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.event

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.event.EventType
import com.jaldavik.mobile.android.mka.domain.repository.NotifyRepository

class SendEventNotificationUseCase(
        private val notifyRepository: NotifyRepository
) {

    suspend fun execute(eventType: EventType): Result<DataResponse<Unit>> {
        return notifyRepository.notify(eventType)
    }

}
