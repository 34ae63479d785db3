/*
 * Exposes the standing order loading use case through one read-only property.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.domain.usecase.standingorder.LoadStandingOrdersUseCase

interface StandingOrderFacade {
    val loadStandingOrdersUseCase: LoadStandingOrdersUseCase

}
