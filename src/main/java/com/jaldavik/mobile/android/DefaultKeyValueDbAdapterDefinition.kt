/*
 * Builds a Koin definition that returns the DefaultKeyValueDbAdapter singleton and reads neither
 * the resolving scope nor any parameters.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun DefaultKeyValueDbAdapterDefinition(): (Scope, ParametersHolder) -> DefaultKeyValueDbAdapter {
    return invoke@{ scope, _ ->
        DefaultKeyValueDbAdapter.getInstance()
    }
}
