/*
 * Registers ProfileViewModel with Koin. It is built from the feature manager and three use cases
 * supplied by helper inject functions, plus a review content use case looked up directly in the
 * global Koin context.
 */
package com.jaldavik.mobile.android.hybridbanking.profile

import com.jaldavik.mobile.android.injectIsKwittAllowedUseCase
import com.jaldavik.mobile.android.injectIsGiropayPaymentAllowedUseCase
import com.jaldavik.mobile.android.injectGetSfpContentCustomNavigationItemsUseCase
import com.jaldavik.mobile.android.nbf.injectFeatureManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.dsl.module

val profileKoinModule: Module = module {
    viewModel {
        // The global lookup runs when the view model is created, so that use case must already be
        // defined there, or creation throws.
        ProfileViewModel(
            featureManager = injectFeatureManager(),
            isKwittAllowedUseCase = injectIsKwittAllowedUseCase(),
            isGiropayPaymentAllowedUseCase = injectIsGiropayPaymentAllowedUseCase(),
            getSfpContentCustomNavigationItemsUseCase = injectGetSfpContentCustomNavigationItemsUseCase(),
            getReviewContentForBrandingUserUseCase = GlobalContext.get().get()
        )
    }
}
