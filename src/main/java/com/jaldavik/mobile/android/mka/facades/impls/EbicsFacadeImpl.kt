package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.domain.usecase.ebics.CheckDsrzClearanceUseCase
import com.jaldavik.mobile.android.mka.facades.EbicsFacade

/**
 * Resolves the use cases of this facade from the root Koin scope on every access.
 */
class EbicsFacadeImpl : EbicsFacade {

    /**
     * Each member overrides EbicsFacade, so new use cases must be declared there first.
     */
    override val checkDsrzClearanceUseCase: CheckDsrzClearanceUseCase by MkaKoin()
}
