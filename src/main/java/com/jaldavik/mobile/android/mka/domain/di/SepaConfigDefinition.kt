/*
 * Hands out the fixed SepaConfig held in DomainModule.SEPA_CONFIG.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.mka.domain.utils.SepaConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SepaConfigDefinition : Function2<Scope, ParametersHolder, SepaConfig> {
  /**
   * No lookup happens, so every call returns that same DomainModule value.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): SepaConfig = DomainModule.SEPA_CONFIG
}
