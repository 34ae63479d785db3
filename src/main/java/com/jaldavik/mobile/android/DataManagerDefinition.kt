/*
 * Koin definition lambda that ignores its scope and parameters and returns DataManager's shared
 * getInstance() object.
 */
package com.jaldavik.mobile.android

import com.jaldavik.smob.android.data.DataManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DataManagerDefinition: Scope.(ParametersHolder) -> DataManager =
    { DataManager.getInstance() }
