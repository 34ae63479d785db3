/*
 * Hand-built factory functions that assemble three use cases from the nbf inject helpers, creating
 * a new use case instance on every call.
 */
@file:JvmName("NbfUseCaseFactoryKt")

package com.jaldavik.mobile.android

import com.jaldavik.mobile.android.nbf.injectApplicationContext
import com.jaldavik.mobile.android.nbf.injectFeatureManager
import com.jaldavik.mobile.android.nbf.injectGiroPayManager
import com.jaldavik.mobile.android.nbf.injectGiropayUrlProvider
import com.jaldavik.mobile.android.nbf.injectPromonManager
import com.jaldavik.mobile.android.nbf.injectSfpContent
import com.jaldavik.mobile.android.usecases.GetSfpContentCustomNavigationItemsUseCase
import com.jaldavik.smob.android.mkabridge.IsGiropayPaymentAllowedUseCase
import com.jaldavik.smob.android.mkabridge.IsKwittAllowedUseCase

/**
 * Positional arguments in order: feature manager, giropay manager, promon manager, each fetched
 * from its inject helper on every call.
 */
fun injectIsKwittAllowedUseCase() = IsKwittAllowedUseCase(
    injectFeatureManager(),
    injectGiroPayManager(),
    injectPromonManager())

/**
 * The application context and SFP content are both resolved when this runs rather than being held
 * here.
 */
fun injectGetSfpContentCustomNavigationItemsUseCase(): GetSfpContentCustomNavigationItemsUseCase {
  return GetSfpContentCustomNavigationItemsUseCase(injectApplicationContext(), injectSfpContent())
}

/**
 * The giropay URL provider is the only dependency.
 */
fun injectIsGiropayPaymentAllowedUseCase() = IsGiropayPaymentAllowedUseCase(
    injectGiropayUrlProvider()
)
