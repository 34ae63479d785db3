/*
 * Registers Koin singletons so that one HybridDataProvider, built from GetHybridAccountsUseCase,
 * is served both under its own type and as DataProvider.
 */
package com.jaldavik.mobile.android.hybridbanking

import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountsUseCase
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.facades.MkaFacade
import com.jaldavik.smob.android.h2h.DataProvider
import com.jaldavik.smob.android.transfer.core.TransferCoreDkhhu
import org.koin.dsl.module

object HybridModule {
    private val facade: MkaFacade = MkaLib.facade

    val module = module {
        single {
            // Runs once, when this singleton is first resolved, before the provider is built.
            TransferCoreDkhhu.addDihhusToBpdUpdManager()
            HybridDataProvider(get<GetHybridAccountsUseCase>())
        }

        // Hands back that same HybridDataProvider instance rather than building a second one.
        single<DataProvider> { get<HybridDataProvider>() }
    }
}
