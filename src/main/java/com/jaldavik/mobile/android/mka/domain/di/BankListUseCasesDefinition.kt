/*
 * Builds BankListUseCases from three repositories resolved out of the Koin scope: the test bank
 * list, the bank list and the local contract list.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.BankListRepository
import com.jaldavik.mobile.android.mka.domain.repository.TestBankListRepository
import com.jaldavik.mobile.android.mka.domain.usecase.BankListUseCases
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BankListUseCasesDefinition : Function2<Scope, ParametersHolder, BankListUseCases> {
  /**
   * The ContractListRepositoryLocal goes into the userInfoRepo slot, and the two bank list
   * repositories are separate unqualified bindings, so a missing one stops the whole construction.
   */
  override fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): BankListUseCases = BankListUseCases(
    testBankListRepository = scope.get<TestBankListRepository>(null, null),
    bankListRepo = scope.get<BankListRepository>(null, null),
    userInfoRepo = scope.get<ContractListRepositoryLocal>(null, null),
  )
}
