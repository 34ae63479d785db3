package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.login.KeepAliveInterceptor
import com.jaldavik.mobile.android.mka.coredomain.repository.KeepAliveRepository
import com.jaldavik.mobile.android.mka.coredomain.repository.RoomDatabaseRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The first constructor parameter keeps its default value
internal val KeepAliveInterceptorDefinition: (Scope, ParametersHolder) -> KeepAliveInterceptor =
    { scope, _ ->
        KeepAliveInterceptor(
            keepAliveRepository = scope.get<KeepAliveRepository>(),
            databaseRepository = scope.get<RoomDatabaseRepository>()
        )
    }
