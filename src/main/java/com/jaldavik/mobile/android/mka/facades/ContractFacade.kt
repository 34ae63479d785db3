/*
 * Exposes the local contract list repository and the contract refresh use case; MkaFacade reaches
 * this interface through its user property.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.contract.RefreshContractsUseCase

interface ContractFacade {
    val contractListRepositoryLocal: ContractListRepositoryLocal
    val refreshContractsUseCase: RefreshContractsUseCase
}
