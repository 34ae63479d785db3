/*
 * Builds an IBrandingServiceProvider for Koin from the BrandingServiceLookup function, ignoring
 * the scope and parameters it is given.
 */
package com.jaldavik.mobile.android

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BrandingServiceProviderDefinition : Function2<Scope, ParametersHolder, IBrandingServiceProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = IBrandingServiceProvider(BrandingServiceLookup)
}
