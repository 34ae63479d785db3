/*
 * Supplies a Koin definition that constructs CheckLimitAdjustmentUseCase, resolving its
 * limitAdjustmentRepository dependency from the scope the lambda runs in.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.limitadjustment.CheckLimitAdjustmentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CheckLimitAdjustmentUseCaseDefinition: Scope.(ParametersHolder) -> CheckLimitAdjustmentUseCase = {
    CheckLimitAdjustmentUseCase(
        limitAdjustmentRepository = get()
    )
}
