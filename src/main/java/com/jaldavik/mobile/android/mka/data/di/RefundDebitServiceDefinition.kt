/*
 * Supplies RefundDebitService to Koin by passing the Retrofit qualified RETROFIT_MKA to
 * NetworkModule.provideRefundDebitService.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.RefundDebitService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal class RefundDebitServiceDefinition(
    private val networkModule: NetworkModule
) : Function2<Scope, ParametersHolder, RefundDebitService> {
    /**
     * The qualifier must match the name under which that Retrofit was registered, or Koin cannot
     * resolve it.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RefundDebitService = networkModule.provideRefundDebitService(retrofit = scope.get(Retrofit::class, named("RETROFIT_MKA")))
}
