/*
 * Koin definition handing out SFPCache's shared instance; scope and parameters are unused.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.sfpcontent.SFPCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SfpCacheDefinition: Scope.(ParametersHolder) -> SFPCache =
    { SFPCache.getInstance() }
