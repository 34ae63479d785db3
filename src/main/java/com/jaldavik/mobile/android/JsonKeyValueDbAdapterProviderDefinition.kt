/*
 * Koin definition that wraps JsonKeyValueDbAdapterLookup in an IJsonKeyValueDbAdapterProvider,
 * passing the lookup function rather than an adapter instance.
 */
package com.jaldavik.mobile.android

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JsonKeyValueDbAdapterProviderDefinition : Function2<Scope, ParametersHolder, IJsonKeyValueDbAdapterProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = IJsonKeyValueDbAdapterProvider(JsonKeyValueDbAdapterLookup)
}
