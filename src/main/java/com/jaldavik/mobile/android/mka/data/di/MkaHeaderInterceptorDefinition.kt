/*
 * Supplies an MkaHeaderInterceptor whose clock is the SFClock resolved from the scope, so the time
 * it uses follows whatever SFClock binding that scope holds.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.MkaHeaderInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MkaHeaderInterceptorDefinition: (Scope, ParametersHolder) -> MkaHeaderInterceptor =
    { scope, _ ->
        MkaHeaderInterceptor(
            clock = scope.get<SFClock>()
        )
    }
