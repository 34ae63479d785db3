/*
 * Builds the miscellaneous turnover repository by resolving TurnoverMiscService and the shared
 * MkaRequestExecutor from the Koin scope and passing both to TurnoverMiscRepositoryImpl.
 */
package com.jaldavik.mobile.android.mka.data.di

import com.jaldavik.mobile.android.mka.coredata.repository.MkaRequestExecutor
import com.jaldavik.mobile.android.mka.data.api.TurnoverMiscService
import com.jaldavik.mobile.android.mka.data.repository.TurnoverMiscRepositoryImpl
import com.jaldavik.mobile.android.mka.domain.repository.TurnoverMiscRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TurnoverMiscRepositoryDefinition : (Scope, ParametersHolder) -> TurnoverMiscRepository {
    /**
     * Each call returns a new instance, and both lookups throw if the scope lacks a matching
     * definition.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): TurnoverMiscRepository =
        TurnoverMiscRepositoryImpl(scope.get<TurnoverMiscService>(), scope.get<MkaRequestExecutor>())
}
