package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.coredomain.repository.RoomDatabaseRepository
import com.jaldavik.mobile.android.mka.domain.usecase.database.OpenDatabaseWithAccessUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Baut [OpenDatabaseWithAccessUseCase].
 */
val OpenDatabaseWithAccessUseCaseProvider: Scope.(ParametersHolder) -> OpenDatabaseWithAccessUseCase = {
    OpenDatabaseWithAccessUseCase(get<RoomDatabaseRepository>())
}
