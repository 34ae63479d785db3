/*
 * Koin definition that builds an AccountAlertService by looking up the Retrofit instance qualified
 * "RETROFIT_MKA" in the calling scope; the passed parameters go unused.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.AccountAlertService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class AccountAlertServiceDefinition(
    private val networkModule: NetworkModule
) : (Scope, ParametersHolder) -> AccountAlertService {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): AccountAlertService {
        val name = named("RETROFIT_MKA")
        // Koin throws if no Retrofit is registered under exactly this qualifier name.
        val retrofit = scope.get<Retrofit>(name);
        return networkModule.provideAccountAlertService(retrofit)
    }
}
