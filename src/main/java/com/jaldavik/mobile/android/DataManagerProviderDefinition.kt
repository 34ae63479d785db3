/*
 * Koin definition that constructs a DataManagerProvider around the DataManagerLookup function; the
 * scope and parameters go unused.
 */
package com.jaldavik.mobile.android

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataManagerProviderDefinition : Function2<Scope, ParametersHolder, DataManagerProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = DataManagerProvider(DataManagerLookup)
}
