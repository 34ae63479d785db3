/*
 * Builds the change-PIN repository for Koin: invoke resolves a login service and a session request
 * executor from the given scope and passes them to a new ChangePinRepositoryImpl.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.repository.ChangePinRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.ChangePinRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for dependency management (DI)
 */
internal object ChangePinRepositoryFactory : Function2<Scope, ParametersHolder, ChangePinRepository> {
    override fun invoke(parent: Scope, parameters: ParametersHolder): ChangePinRepository {
        // Each get() takes its type from the constructor parameter it fills, so changing a
        // parameter type changes what is looked up.
        return ChangePinRepositoryImpl(
            loginService = parent.get(),
            fiSessionRequestExecutor = parent.get()
        )
    }
}
