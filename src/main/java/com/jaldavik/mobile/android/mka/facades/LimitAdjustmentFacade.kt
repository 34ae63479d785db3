/*
 * Exposes the limit adjustment check use case through one read-only property.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.domain.usecase.limitadjustment.CheckLimitAdjustmentUseCase

interface LimitAdjustmentFacade {
    val checkLimitAdjustmentUseCase: CheckLimitAdjustmentUseCase
}
