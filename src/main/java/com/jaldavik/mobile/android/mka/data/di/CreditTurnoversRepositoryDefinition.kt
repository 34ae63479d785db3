/*
 * Builds the credit turnovers repository by resolving the turnover service, the shared
 * MkaRequestExecutor and the foreign-institute PIN encrypter from the Koin scope and passing them
 * to CreditTurnoversRepositoryImpl.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.data.api.CreditTurnoverService
import com.jaldavik.mobile.android.mka.data.repository.CreditTurnoversRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstitutePinEncrypter
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.CreditTurnoversRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreditTurnoversRepositoryDefinition : (Scope, ParametersHolder) -> CreditTurnoversRepository {
    /**
     * The arguments are positional, so their order must match the implementation's constructor. A
     * missing definition for any of the three types makes the lookup throw.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): CreditTurnoversRepository =
        CreditTurnoversRepositoryImpl(
            scope.get<CreditTurnoverService>(),
            scope.get<MkaRequestExecutor>(),
            scope.get<ForeignInstitutePinEncrypter>(),
        )
}
