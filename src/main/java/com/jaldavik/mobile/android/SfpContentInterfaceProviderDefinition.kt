/*
 * Builds an SfpContentInterfaceProvider for Koin, handing it the SfpContentListenerLookup
 * function; the scope and parameters are not used.
 */
package com.jaldavik.mobile.android

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SfpContentInterfaceProviderDefinition : Function2<Scope, ParametersHolder, SfpContentInterfaceProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = SfpContentInterfaceProvider(SfpContentListenerLookup)
}
