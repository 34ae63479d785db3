/*
 * Builds the giro turnovers repository by resolving GiroTurnoverService, the shared
 * MkaRequestExecutor and the foreign-institute PIN encrypter from the Koin scope and passing them
 * to GiroTurnoversRepositoryImpl.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.data.api.GiroTurnoverService
import com.jaldavik.mobile.android.mka.data.repository.GiroTurnoversRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.ForeignInstitutePinEncrypter
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.GiroTurnoversRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GiroTurnoversRepositoryDefinition : (Scope, ParametersHolder) -> GiroTurnoversRepository {
    /**
     * Each call constructs a new implementation, and its arguments follow the constructor's
     * parameter order.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): GiroTurnoversRepository =
        GiroTurnoversRepositoryImpl(
            scope.get<GiroTurnoverService>(),
            scope.get<MkaRequestExecutor>(),
            scope.get<ForeignInstitutePinEncrypter>(),
        )
}
