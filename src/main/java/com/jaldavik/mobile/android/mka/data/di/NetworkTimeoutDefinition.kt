/*
 * Supplies a NetworkTimeout with the same value, 30000L, for the connection, read and write
 * limits.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.core.network.NetworkTimeout
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call builds a new instance, and the scope and parameters are unused.
 */
internal val NetworkTimeoutDefinition: (Scope, ParametersHolder) -> NetworkTimeout = { _, _ ->
    NetworkTimeout.Builder()
        .setConnectionTimeout(30000L)
        .setReadTimeout(30000L)
        .setWriteTimeout(30000L)
        .build()
}
