/*
 * Supplies Koin with a new ForeignInstitutePushTan2CheckOrderPollingUseCase per call, resolving
 * its repository and cancel helper from the Scope. Resolution throws at call time if either has no
 * definition.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.login.pushtan2.ForeignInstitutePushTan2CheckOrderPollingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForeignInstitutePushTan2CheckOrderPollingUseCaseFactory :
    (Scope, ParametersHolder) -> ForeignInstitutePushTan2CheckOrderPollingUseCase {

    override operator fun invoke(scope: Scope, param: ParametersHolder) =
        ForeignInstitutePushTan2CheckOrderPollingUseCase(
            repository = scope.get(),
            cancelHelper = scope.get()
        )
}
