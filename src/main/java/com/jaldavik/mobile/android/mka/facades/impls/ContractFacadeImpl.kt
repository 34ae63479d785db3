/*
 * Implements ContractFacade by delegating a refresh use case and a local repository to MkaKoin
 * instances, with no logic.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.contract.RefreshContractsUseCase
import com.jaldavik.mobile.android.mka.facades.ContractFacade

class ContractFacadeImpl : ContractFacade {
    override val refreshContractsUseCase: RefreshContractsUseCase by MkaKoin()
    /**
     * This is the local contract list repository, exposed directly beside the refresh use case.
     */
    override val contractListRepositoryLocal: ContractListRepositoryLocal by MkaKoin()
}
