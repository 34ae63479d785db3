/*
 * Builds the unlock-PIN repository for Koin, mirroring the change-PIN factory: invoke resolves a
 * login service and a session request executor from the calling scope and hands them to a new
 * UnlockPinRepositoryImpl.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.data.repository.UnlockPinRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.UnlockPinRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for dependency management (DI)
 */
internal object UnlockPinRepositoryFactory : Function2<Scope, ParametersHolder, UnlockPinRepository> {
    override fun invoke(parent: Scope, parameters: ParametersHolder): UnlockPinRepository {
        return UnlockPinRepositoryImpl(
            loginService = parent.get(),
            fiSessionRequestExecutor = parent.get()
        )
    }
}
