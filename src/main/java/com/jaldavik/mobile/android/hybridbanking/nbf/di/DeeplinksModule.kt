/*
 * Registers a Koin module that supplies one shared deeplink-conditions object to the app.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.di

import com.jaldavik.mobile.android.hybridbanking.account.usecase.IsBankingAllowedUseCase
import com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks.DeeplinkConditions
import com.jaldavik.mobile.lib.IDeeplinkConditions
import org.koin.core.module.Module
import org.koin.dsl.module

object DeeplinksModule {
    val module: Module = module {
        // Koin resolves IsBankingAllowedUseCase on first request, so another loaded module must
        // define it or resolution fails.
        single<IDeeplinkConditions> { DeeplinkConditions(get<IsBankingAllowedUseCase>()) }
    }
}
