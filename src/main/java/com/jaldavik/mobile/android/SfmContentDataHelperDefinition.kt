/*
 * Koin definition that ignores scope and parameters and returns SfmContentDataHelper's shared
 * instance.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.sfpcontent.db.SfmContentDataHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SfmContentDataHelperDefinition: Scope.(ParametersHolder) -> SfmContentDataHelper =
    { SfmContentDataHelper.getInstance() }
