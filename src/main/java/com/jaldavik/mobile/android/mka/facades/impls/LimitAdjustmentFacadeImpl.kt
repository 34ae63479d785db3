/*
 * Provides the limit adjustment facade's single check use case through an MkaKoin property
 * delegate, with no constructor arguments.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.domain.usecase.limitadjustment.CheckLimitAdjustmentUseCase
import com.jaldavik.mobile.android.mka.facades.LimitAdjustmentFacade

class LimitAdjustmentFacadeImpl : LimitAdjustmentFacade {

    override val checkLimitAdjustmentUseCase: CheckLimitAdjustmentUseCase by MkaKoin()
}
