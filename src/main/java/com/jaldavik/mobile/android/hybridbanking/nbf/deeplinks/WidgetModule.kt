/*
 * Registers Koin factory definitions for the deeplink and widget view models and the classes they
 * depend on. Each `factory` builds a new instance whenever one is requested, so no instance is
 * shared between callers. Constructor arguments come from three places: `get()` looks them up in
 * the Koin graph, the `inject*` helpers supply them, and `MkaLib.facade` provides the rest.
 * `PostboxAvailabilityRepository` is resolved by `get()` inside `DeeplinkAvailabilityChecker`,
 * which the view models then obtain through `get()` in turn.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.deeplinks

import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.nbf.injectAppDerivativeConfig
import com.jaldavik.mobile.android.nbf.injectDataManager
import com.jaldavik.mobile.android.nbf.injectDefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.nbf.injectFeatureManager
import com.jaldavik.mobile.android.nbf.injectPromonManager
import com.jaldavik.mobile.android.nbf.injectSfpContent
import com.jaldavik.mobile.android.nbf.notifications.PostboxAvailabilityRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * These definitions can only be resolved after this module is loaded into the running Koin
 * application.
 */
val widgetModule = module {
    factory {
        // `androidApplication()` throws if Koin was started without an Android context.
        HybridAccountListDeeplinksViewModel(
            getActiveTemporaryQuicklaunchItemUseCase = get(),
            hybridAccountsUseCase = get(),
            context = androidApplication(),
            serviceCenterRepository = get(),
            getSortedCustomizedQuickLaunchItemUseCase = get(),
            appDerivativeConfig = injectAppDerivativeConfig(),
            sfpContentListener = injectSfpContent(),
            deepLinkAvailabilityChecker = get()
        )
    }
    // Callers must pass the account id through `parametersOf`, and every request builds a fresh
    // view model for that id.
    factory { (hybridAccountId: HybridAccount.Id) ->
        HybridTurnoverListDeeplinksViewModel(
            hybridAccountId = hybridAccountId,
            dataManager = injectDataManager(),
            hybridAccountUseCase = get(),
            accountFeatureManager = get()
        )
    }

    factory {
        DeeplinkCustomizationViewModel(
            storeCustomizedQuickLaunchItems = get(),
            getCustomizedQuickLaunchItems = get(),
            deepLinkAvailabilityChecker = get(),
            hybridAccountsUseCase = get(),
            appDerivativeConfig = injectAppDerivativeConfig(),
            sfpContentListener = injectSfpContent(),
            context = androidApplication()
        )
    }

    factory {
        PostboxAvailabilityRepository(
            dataManager = injectDataManager(),
            featureManager = injectFeatureManager()
        )
    }

    // The turnover and contract list repositories are read from `MkaLib.facade` each time an
    // instance is built, not looked up in Koin.
    factory {
        DeeplinkAvailabilityChecker(
            featureManager = injectFeatureManager(),
            accountFeatureManager = get(),
            appDerivativeConfig = injectAppDerivativeConfig(),
            dataManager = injectDataManager(),
            servicesDataRepository = get(),
            giroTurnoversRepo = MkaLib.facade.turnover.giroTurnoverRepoLocal,
            creditTurnoversRepo = MkaLib.facade.turnover.creditTurnoverRepoLocal,
            paymentTurnoversRepo = MkaLib.facade.turnover.paymentTurnoverRepoLocal,
            postboxAvailabilityRepository = get(),
            keyValueDbAdapter = injectDefaultKeyValueDbAdapter(),
            promonManager = injectPromonManager(),
            contractListRepositoryLocal = MkaLib.facade.user.contractListRepositoryLocal,
            isNbmUserUseCase = get()
        )
    }

    // Every argument is resolved when the factory runs, so any missing binding only fails at the
    // first request.
    factory {
        BaseDeeplinksViewModel(
            featureManager = injectFeatureManager(),
            defaultKeyValueDbAdapter = injectDefaultKeyValueDbAdapter(),
            serviceCenterRepository = get(),
            getAccountsToRefreshViaHbciUseCase = get(),
            brandingService = get()
        )
    }
}
