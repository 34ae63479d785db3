/*
 * Builds a Koin definition that exposes the JSON key-value adapter held by the DataManager
 * singleton, typed as the IJsonKeyValueDbAdapter interface.
 */
package com.jaldavik.mobile.android

import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.data.IJsonKeyValueDbAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun JsonKeyValueDbAdapterDefinition(): (Scope, ParametersHolder) -> IJsonKeyValueDbAdapter {
    return invoke@{ scope, _ ->
        DataManager.getInstance().getJsonKeyValueDbAdapter()
    }
}
