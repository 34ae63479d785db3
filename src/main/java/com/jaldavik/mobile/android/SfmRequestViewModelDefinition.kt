/*
 * Builds a Koin definition that assembles an SfmRequestViewModel from the data manager, the
 * maintenance facade's SFM use case and local maintenance repository, the MKA user contract
 * repository and the repository manager.
 */
package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.nbf.injectBankingApplication
import com.jaldavik.mobile.android.nbf.injectDataManager
import com.jaldavik.mobile.android.nbf.injectRepositoryManager
import com.jaldavik.mobile.android.sfm.SfmRequestViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun SfmRequestViewModelDefinition(): (Scope, ParametersHolder) -> SfmRequestViewModel {
    // Arguments are positional, so their order must follow the constructor's. The banking
    // application is fetched once for each maintenance dependency, and neither the scope nor any
    // parameters are read.
    return invoke@{ scope, _ ->
        SfmRequestViewModel(
            injectDataManager(),
            injectBankingApplication().maintenanceFacade.getMaintenanceEntriesFromSfmUseCase,
            injectBankingApplication().maintenanceFacade.maintenanceRepositoryLocal,
            MkaLib.facade.user.contractListRepositoryLocal,
            injectRepositoryManager()
        )
    }
}
