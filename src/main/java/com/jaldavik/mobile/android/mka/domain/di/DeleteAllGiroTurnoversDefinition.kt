/*
 * Supplies the use case that deletes all giro turnovers, giving it only the local turnover
 * repository resolved from Koin.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.usecase.DeleteAllGiroTurnoversUseCase

import org.koin.core.definition.Definition

internal val DeleteAllGiroTurnoversDefinition: Definition<DeleteAllGiroTurnoversUseCase> = {
    DeleteAllGiroTurnoversUseCase(
        turnoverRepositoryLocal = get()
    )
}
