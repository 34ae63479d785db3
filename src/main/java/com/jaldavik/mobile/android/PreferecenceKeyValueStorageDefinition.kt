/*
 * Builds a Koin definition that returns the PreferecenceKeyValueStorage singleton and ignores the
 * resolving scope and any passed parameters.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun PreferecenceKeyValueStorageDefinition(): (Scope, ParametersHolder) -> PreferecenceKeyValueStorage {
    return invoke@{ scope, _ ->
        PreferecenceKeyValueStorage.getInstance()
    }
}
