/*
 * Builds a CreditTurnoverService for Koin by taking the Retrofit registered under the name
 * RETROFIT_MKA from the resolving scope and passing it to the NetworkModule factory method.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.api.CreditTurnoverService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/** Wraps [NetworkModule.provideCreditTurnoverService] */
internal class CreditTurnoverServiceDefinition(private val module: NetworkModule) :
    (Scope, ParametersHolder) -> CreditTurnoverService {

    /**
     * parametersHolder is not used; resolution fails if the scope has no Retrofit under
     * RETROFIT_MKA.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CreditTurnoverService {
        return with(module) {
            provideCreditTurnoverService(
                retrofit = scope.get(named("RETROFIT_MKA")),
            )
        }
    }
}
