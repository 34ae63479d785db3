/*
 * Builds the accounting single-sign-on use case by resolving its only dependency, the
 * AccountingRepository, from the Koin scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.AccountingRepository
import com.jaldavik.mobile.android.mka.domain.usecase.accounting.AccountingRequestSingleSignOnUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountingRequestSingleSignOnUseCaseDefinition : Function2<Scope, ParametersHolder,
    AccountingRequestSingleSignOnUseCase> {
  /**
   * The passed parameters are ignored; with a null qualifier only the unqualified
   * AccountingRepository binding matches, and resolution fails if none is registered.
   */
  override fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): AccountingRequestSingleSignOnUseCase = AccountingRequestSingleSignOnUseCase(
    accountingRepository = scope.get<AccountingRepository>(null, null),
  )
}
