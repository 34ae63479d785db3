/*
 * Exposes the use case that extends the Sca expiration date.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.domain.sca.ExtendScaExpirationDateUseCase

interface ScaFacade {
    val extendScaExpirationDateUseCase: ExtendScaExpirationDateUseCase
}
