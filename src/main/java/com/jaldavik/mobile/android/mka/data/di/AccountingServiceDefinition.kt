/*
 * Koin definition that builds the AccountingService from the Retrofit registered as
 * "RETROFIT_MKA", delegating the actual construction to networkModule.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.AccountingService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class AccountingServiceDefinition(
    private val networkModule: NetworkModule
) : (Scope, ParametersHolder) -> AccountingService {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): AccountingService {
        val name = named("RETROFIT_MKA")
        // Resolved on each invocation of this definition, so it follows whatever scope Koin passes
        // in.
        val retrofit = scope.get<Retrofit>(name);
        return networkModule.provideAccountingService(retrofit)
    }
}
