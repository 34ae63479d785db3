package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstituteRepository
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.SearchForeignInstituteUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Baut [SearchForeignInstituteUseCase].
 */
val SearchForeignInstituteUseCaseProvider: Scope.(ParametersHolder) -> SearchForeignInstituteUseCase = {
    SearchForeignInstituteUseCase(get<ForeignInstituteRepository>())
}
