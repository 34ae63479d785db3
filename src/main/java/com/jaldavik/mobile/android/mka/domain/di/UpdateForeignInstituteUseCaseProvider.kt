package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.coredomain.repository.AccountRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstituteRepository
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.UpdateForeignInstituteUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Baut [UpdateForeignInstituteUseCase].
 */
val UpdateForeignInstituteUseCaseProvider: Scope.(ParametersHolder) -> UpdateForeignInstituteUseCase = {
    UpdateForeignInstituteUseCase(
        get<ForeignInstituteRepository>(),
        get<AccountRepositoryLocal>(),
        get<ContractListRepositoryLocal>()
    )
}
