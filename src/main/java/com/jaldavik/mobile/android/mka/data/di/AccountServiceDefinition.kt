/*
 * Koin definition that resolves the "RETROFIT_MKA" Retrofit from the scope and lets networkModule
 * create the AccountService from it; call parameters are ignored.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.AccountService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class AccountServiceDefinition(
    private val networkModule: NetworkModule
) : (Scope, ParametersHolder) -> AccountService {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): AccountService {
        val name = named("RETROFIT_MKA")
        // The qualifier must match the one used when the Retrofit was declared, or resolution
        // fails.
        val retrofit = scope.get<Retrofit>(name);
        return networkModule.provideAccountService(retrofit)
    }
}
