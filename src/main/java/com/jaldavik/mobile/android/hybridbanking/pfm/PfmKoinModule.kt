/*
 * Registers Koin factories for the PFM helper and view model, so each injection builds a new
 * instance, and none is created at start. Most dependencies come from the Koin graph via get(),
 * while the contract list repository and the turnover tag use case are read from the MkaLib
 * facade.
 */
package com.jaldavik.mobile.android.hybridbanking.pfm

import com.jaldavik.mobile.android.WebViewOpenHelper
import com.jaldavik.mobile.android.mka.MkaLib
import org.koin.dsl.module

val pfmKoinModule = module(createdAtStart = false) {
    factory {
        PfmOpenHelper(
            keyValueDbAdapter = get(),
            contractListRepositoryLocal = MkaLib.facade.user.contractListRepositoryLocal,
            webViewOpenHelper = get<WebViewOpenHelper>()
        )
    }

    factory {
        PfmViewModel(
            refreshContractsAfterPfmWebViewUseCase = get(),
            refreshTurnoverTagsUseCase = MkaLib.facade.turnover.refreshTurnoverTagsUseCase,
            contractListRepositoryLocal = MkaLib.facade.user.contractListRepositoryLocal,
            keyValueDbAdapter = get(),
            errorBottomSheetHandler = get(),
        )
    }
}
