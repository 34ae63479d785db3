package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.COUNTRY_CODES
import com.jaldavik.mobile.android.mka.domain.utils.SepaConfig
import com.jaldavik.mobile.android.mka.domain.utils.TransferValidator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * COUNTRY_CODES and the TAN minimum length 4 are fixed here, not injected; only SepaConfig is resolved
 * from the scope.
 */
object TransferValidatorDefinition : Function2<Scope, ParametersHolder, TransferValidator> {
  override fun invoke(
    scope: Scope,
    it: ParametersHolder,
  ): TransferValidator = TransferValidator(
    supportedCountryCodes = COUNTRY_CODES,
    tanMinLength = 4,
    sepaConfig = scope.get<SepaConfig>(null, null),
  )
}
