package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.domain.model.event.EventType

/**
 * Repository interface for event notifications.
 */
interface NotifyRepository {
    /**
     * Send a notification for the provided event.
     *
     * @param eventType for the notification
     * @see EventType
     */
    suspend fun notify(eventType: EventType): Result<DataResponse<Unit>>
}
