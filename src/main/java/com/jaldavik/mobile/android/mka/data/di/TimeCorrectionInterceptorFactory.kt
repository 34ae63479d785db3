/*
 * Koin factory that creates a TimeCorrectionInterceptor around the scope's SFClock, which must be
 * an SFOffsetClock.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.core.types.SFOffsetClock
import com.jaldavik.mobile.android.mka.coredata.retrofit.interceptor.TimeCorrectionInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TimeCorrectionInterceptorFactory :
    Function2<Scope, ParametersHolder, TimeCorrectionInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimeCorrectionInterceptor {
        // The as? cast yields null for any other SFClock implementation, and the elvis turns that
        // into an IllegalArgumentException, so resolution fails instead of building the
        // interceptor with the wrong clock type.
        val clock = scope.get<SFClock>() as? SFOffsetClock
            ?: throw IllegalArgumentException("Provided clock must be a SFOffsetClock")
        return TimeCorrectionInterceptor(clock)
    }
}
