/*
 * Registers a Koin singleton that provides the review feature's sustainability education action,
 * built from two injected dependencies.
 */
package com.jaldavik.mobile.android.hybridbanking.review

import com.jaldavik.mobile.android.hybridbanking.review.actions.SustainabilityEducationImpl
import com.jaldavik.rueckblick.control.RueckblickAction
import org.koin.core.module.Module
import org.koin.dsl.module

object ReviewModule {
  val module: Module = module {
    single<RueckblickAction.SustainabilityEducation> { SustainabilityEducationImpl(get(), get()) }
  }
}
