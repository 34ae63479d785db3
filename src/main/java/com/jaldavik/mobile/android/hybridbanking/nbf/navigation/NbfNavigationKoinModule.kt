/*
 * Registers a Koin factory that builds the send-money bottom sheet view model for one account,
 * resolving most dependencies from the Koin graph.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.navigation

import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.mka.MkaLib
import org.koin.dsl.module

object NbfNavigationKoinModule {

    val module = module {
        // Creates a new instance on each request. Callers must pass a HybridAccount.Id as the
        // first parameter. The contract list repository is read from the MkaLib facade at each
        // creation instead of being resolved through Koin.
        factory<SendMoneyBottomSheetViewModel> { (accountId: HybridAccount.Id) ->
            SendMoneyBottomSheetViewModel(
                hybridAccountId = accountId,
                getHybridAccountUseCase = get(),
                getHybridAccountsUseCase = get(),
                accountFeatureManager = get(),
                featureManager = get(),
                webViewOpenHelper = get(),
                contractListRepositoryLocal = MkaLib.facade.user.contractListRepositoryLocal,
                defaultKeyValueDbAdapter = get()
            )
        }
    }
}
