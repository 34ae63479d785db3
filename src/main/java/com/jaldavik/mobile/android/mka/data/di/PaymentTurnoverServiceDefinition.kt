/*
 * Koin definition producing the PaymentTurnoverService: it fetches the Retrofit qualified
 * "RETROFIT_MKA" and forwards it to networkModule, ignoring call parameters.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.PaymentTurnoverService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class PaymentTurnoverServiceDefinition(
    private val networkModule: NetworkModule
) : (Scope, ParametersHolder) -> PaymentTurnoverService {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): PaymentTurnoverService {
        val name = named("RETROFIT_MKA")
        // Lookup is by type plus qualifier; an unqualified Retrofit would not match.
        val retrofit = scope.get<Retrofit>(name);
        return networkModule.providePaymentTurnoverService(retrofit)
    }
}
