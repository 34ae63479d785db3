/*
 * Supplies StandingOrderFacade with its single use case, fetched from the Koin root scope each
 * time loadStandingOrdersUseCase is read, through the same getKoin() and rootScope path as the
 * facades around it.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import org.koin.core.annotation.KoinInternalApi
import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.domain.usecase.standingorder.LoadStandingOrdersUseCase
import com.jaldavik.mobile.android.mka.facades.StandingOrderFacade

@OptIn(KoinInternalApi::class)
class StandingOrderFacadeImpl : StandingOrderFacade {
    private val loadStandingOrdersUseCaseDelegate = MkaKoin()
    override val loadStandingOrdersUseCase: LoadStandingOrdersUseCase
        get() = loadStandingOrdersUseCaseDelegate.getKoin().scopeRegistry.rootScope
            .get(LoadStandingOrdersUseCase::class, null, null)
}
