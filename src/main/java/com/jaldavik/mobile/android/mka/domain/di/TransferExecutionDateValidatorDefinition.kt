/*
 * Produces a TransferExecutionDateValidator for an account and feature type given at resolution
 * time. It combines these with the Holiday, SFClock and AccountFeatureConfigParser from the scope
 * through DomainModule.provideTransferExecutionDateValidator, and callers receive a nullable
 * value.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.Holiday
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.coredomain.accountfeature.AccountFeatureConfigParser
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.domain.utils.TransferExecutionDateValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TransferExecutionDateValidatorDefinition : Function2<Scope, ParametersHolder,
    TransferExecutionDateValidator?> {
  /**
   * The parameters are positional, so the caller must pass the Account first and the
   * AccountFeatureType second, as in parametersOf(account, type).
   */
  override fun invoke(scope: Scope, it: ParametersHolder): TransferExecutionDateValidator? {
    // Parameters are read before the dependencies are resolved
    val account = it.elementAt<Account>(0, Account::class)
    val type = it.elementAt<AccountFeatureType>(1, AccountFeatureType::class)
    // The arguments go in the provider's fixed order, and its result is returned unchanged,
    // including null.
    return DomainModule.provideTransferExecutionDateValidator(
      scope.get<Holiday>(null, null),
      scope.get<SFClock>(null, null),
      scope.get<AccountFeatureConfigParser>(null, null),
      account,
      type,
    )
  }
}
