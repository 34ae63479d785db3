/*
 * Exposes the event notification sending use case through one read-only property.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.domain.usecase.event.SendEventNotificationUseCase

interface EventFacade {
    val sendEventNotificationUseCase: SendEventNotificationUseCase
}
