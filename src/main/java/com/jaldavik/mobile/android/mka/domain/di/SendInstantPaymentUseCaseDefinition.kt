/*
 * Builds SendInstantPaymentUseCase for Koin, combining local account data, the instant payment
 * repository, security method selection and account feature config parsing, all resolved from the
 * calling scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.coredomain.accountfeature.AccountFeatureConfigParser
import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import com.jaldavik.mobile.android.mka.coredomain.repository.AccountRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.InstantPaymentRepository
import com.jaldavik.mobile.android.mka.domain.usecase.SendInstantPaymentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI Definition - creates SendInstantPaymentUseCase instance for application.
 */
internal object SendInstantPaymentUseCaseDefinition : Function2<Scope, ParametersHolder, SendInstantPaymentUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): SendInstantPaymentUseCase {
        // Four dependencies of distinct types are resolved in constructor order;
        // AccountRepositoryLocal here is the coredomain one, and a missing definition for any of
        // them stops creation.
        return SendInstantPaymentUseCase(
            scope.get<AccountRepositoryLocal>(),
            scope.get<InstantPaymentRepository>(),
            scope.get<SecurityMethodSelectionResolver>(),
            scope.get<AccountFeatureConfigParser>()
        )
    }
}
