/*
 * Exposes the Dsrz clearance check use case through one property.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.domain.usecase.ebics.CheckDsrzClearanceUseCase

interface EbicsFacade {
    val checkDsrzClearanceUseCase: CheckDsrzClearanceUseCase
}
