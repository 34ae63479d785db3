/*
 * Builds a Koin definition that returns the BeraterDataHelper singleton and ignores both the
 * resolving scope and any passed parameters.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.berater.BeraterDataHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun BeraterDataHelperDefinition(): (Scope, ParametersHolder) -> BeraterDataHelper {
    return invoke@{ scope, _ ->
        BeraterDataHelper.getInstance()
    }
}
