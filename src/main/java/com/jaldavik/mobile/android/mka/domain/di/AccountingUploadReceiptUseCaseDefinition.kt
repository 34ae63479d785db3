/*
 * Builds the receipt-upload use case by resolving its AccountingUploadReceiptRepository from the
 * Koin scope.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.repository.AccountingUploadReceiptRepository
import com.jaldavik.mobile.android.mka.domain.usecase.accounting.AccountingUploadReceiptUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountingUploadReceiptUseCaseDefinition : Function2<Scope, ParametersHolder,
    AccountingUploadReceiptUseCase> {
  /**
   * Parameters are unused; the repository is fetched with no qualifier and passed as
   * uploadRepository, so each call makes a new use case around that binding.
   */
  override fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): AccountingUploadReceiptUseCase = AccountingUploadReceiptUseCase(
    uploadRepository = scope.get<AccountingUploadReceiptRepository>(null, null),
  )
}
