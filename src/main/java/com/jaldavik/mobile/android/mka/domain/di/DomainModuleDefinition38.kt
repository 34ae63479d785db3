package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.utils.TransferAmountInputHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * No dependencies or parameters; a fresh helper is constructed on every invocation.
 */
object DomainModuleDefinition38 : Function2<Scope, ParametersHolder, TransferAmountInputHelper> {
  override fun invoke(_this: Scope, it: ParametersHolder): TransferAmountInputHelper =
      TransferAmountInputHelper()
}
