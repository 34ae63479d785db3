/*
 * Supplies a TransferAmountInputHelper made with its no-argument constructor.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.utils.TransferAmountInputHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TransferAmountInputHelperDefinition : Function2<Scope, ParametersHolder, TransferAmountInputHelper> {
  /**
   * Scope and parameters go unused, and each call creates a new helper.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): TransferAmountInputHelper =
      TransferAmountInputHelper()
}
