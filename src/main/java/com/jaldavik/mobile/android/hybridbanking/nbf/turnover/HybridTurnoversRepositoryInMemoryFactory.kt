/*
 * Builds the in-memory turnover repository and ignores the parameters holder. The two hybrid
 * account use cases and the Mka and Hbci turnover factories come from the Koin scope. The account
 * settings and local-turnover use cases come from the MkaLib facade, and the data manager from
 * injectDataManager.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover

import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountsUseCase
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.search.HybridTurnoversRepositoryInMemory
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.nbf.injectDataManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HybridTurnoversRepositoryInMemoryFactory : (Scope, ParametersHolder) -> HybridTurnoversRepositoryInMemory {
    /**
     * The arguments are positional, so their order must match the repository constructor.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = HybridTurnoversRepositoryInMemory(
        scope.get<GetHybridAccountsUseCase>(),
        scope.get<GetHybridAccountUseCase>(),
        MkaLib.facade.account.getAccountSettingsUseCase,
        MkaLib.facade.turnover.loadLocalTurnoversByFeatureUseCase,
        scope.get<HybridTurnoverMkaFactory>(),
        scope.get<HybridTurnoverHbciFactory>(),
        injectDataManager()
    )
}
