/*
 * Exposes one use case for extending the SCA expiration date to ScaFacade callers through an
 * MkaKoin delegate.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.domain.sca.ExtendScaExpirationDateUseCase
import com.jaldavik.mobile.android.mka.facades.ScaFacade

class ScaFacadeImpl : ScaFacade {
    override val extendScaExpirationDateUseCase: ExtendScaExpirationDateUseCase by MkaKoin()
}
