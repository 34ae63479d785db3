package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.foreigninstitute.CheckForeignInstituteUseCase
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstituteRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Baut [CheckForeignInstituteUseCase].
 */
val CheckForeignInstituteUseCaseProvider: Scope.(ParametersHolder) -> CheckForeignInstituteUseCase = {
    CheckForeignInstituteUseCase(get<ForeignInstituteRepository>())
}
