/*
 * Builds a Koin definition that constructs a new MkaHbciRepository, with no dependencies, every
 * time the lambda runs.
 */
package com.jaldavik.mobile.android

import com.jaldavik.smob.android.mkabridge.MkaHbciRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun MkaHbciRepositoryDefinition(): (Scope, ParametersHolder) -> MkaHbciRepository {
    return invoke@{ scope, _ ->
        MkaHbciRepository()
    }
}
