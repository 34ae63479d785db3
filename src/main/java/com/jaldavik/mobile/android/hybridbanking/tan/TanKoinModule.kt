/*
 * Koin module for TAN selection syncing. The use case is created fresh for each request, and the
 * observer is one shared instance.
 */
package com.jaldavik.mobile.android.hybridbanking.tan

import com.jaldavik.mobile.android.hybridbanking.tan.choose.SyncSecurityMethodSelectionToHbciUseCase
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.facades.MkaFacade
import org.koin.dsl.module

object TanKoinModule {
    val mkaFacade: MkaFacade = MkaLib.facade

    val module = module {
        factory { SyncSecurityMethodSelectionToHbciUseCase(get(), mkaFacade.user.contractListRepositoryLocal, get(), get()) }
        // Being a single, the observer keeps one job field, so its cancel-before-restart in init()
        // applies across all callers.
        single { SecurityMethodSelectionObserver(mkaFacade.securityMethod.securityMethodSelectionRepositoryLocal, get()) }
    }
}
