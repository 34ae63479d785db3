/*
 * Koin definition returning PromonManager's shared instance while ignoring scope and parameters.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.base.security.PromonManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PromonManagerDefinition: Scope.(ParametersHolder) -> PromonManager =
    { PromonManager.getInstance() }
