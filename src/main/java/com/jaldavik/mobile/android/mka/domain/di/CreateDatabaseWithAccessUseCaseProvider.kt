package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.coredomain.repository.RoomDatabaseRepository
import com.jaldavik.mobile.android.mka.domain.usecase.database.CreateDatabaseWithAccessUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Baut [CreateDatabaseWithAccessUseCase].
 */
val CreateDatabaseWithAccessUseCaseProvider: Scope.(ParametersHolder) -> CreateDatabaseWithAccessUseCase = {
    CreateDatabaseWithAccessUseCase(get<RoomDatabaseRepository>())
}
