/*
 * Supplies the event facade's one use case, for sending event notifications, through an MkaKoin
 * property delegate.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.domain.usecase.event.SendEventNotificationUseCase
import com.jaldavik.mobile.android.mka.facades.EventFacade

class EventFacadeImpl : EventFacade {

    override val sendEventNotificationUseCase: SendEventNotificationUseCase by MkaKoin()
}
