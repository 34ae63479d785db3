/*
 * Supplies an IX509TrustManagerVoter to Koin by returning whatever
 * NetworkModule.provideTrustAllTrustManager yields.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.core.network.pinning.IX509TrustManagerVoter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TrustAllTrustManagerDefinition(
    private val networkModule: NetworkModule
) : Function2<Scope, ParametersHolder, IX509TrustManagerVoter> {
    /**
     * Needs nothing from the scope or parameters, unlike the service definitions beside it.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IX509TrustManagerVoter = networkModule.provideTrustAllTrustManager()
}
