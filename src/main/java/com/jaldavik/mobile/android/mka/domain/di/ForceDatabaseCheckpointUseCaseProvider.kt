package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.coredomain.repository.RoomDatabaseRepository
import com.jaldavik.mobile.android.mka.domain.usecase.database.ForceDatabaseCheckpointUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Baut [ForceDatabaseCheckpointUseCase].
 */
val ForceDatabaseCheckpointUseCaseProvider: Scope.(ParametersHolder) -> ForceDatabaseCheckpointUseCase = {
    ForceDatabaseCheckpointUseCase(get<RoomDatabaseRepository>())
}
