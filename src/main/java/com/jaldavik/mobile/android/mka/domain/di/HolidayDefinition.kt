/*
 * Supplies a Holiday built with its no-argument constructor.
 */
package com.jaldavik.mobile.android.mka.domain.di

import com.jaldavik.mobile.android.Holiday
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HolidayDefinition : Function2<Scope, ParametersHolder, Holiday> {
  /**
   * Scope and parameters are ignored, and each call makes a new Holiday.
   */
  override fun invoke(scope: Scope, it: ParametersHolder): Holiday = Holiday()
}
