/*
 * Koin definition that reads the silent login manager from the SFApplication instance on every
 * invocation; scope and parameters are ignored.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.base.app.ISilentLoginManager
import com.jaldavik.mobile.android.base.app.SFApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SilentLoginManagerDefinition: Scope.(ParametersHolder) -> ISilentLoginManager =
    { SFApplication.getInstance().silentLoginManager }
