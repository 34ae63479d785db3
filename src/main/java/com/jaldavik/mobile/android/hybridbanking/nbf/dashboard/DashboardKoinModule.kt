/*
 * Registers Koin factory bindings for the dashboard's use cases and view models, so each
 * resolution builds a new instance. Dependencies come from three places: other Koin bindings
 * through get(), the shared MkaLib facade's repositories and use cases, and static UseCaseFactory
 * and HybridConstants values. RefreshAccountsAndTurnoversUseCase resolves the
 * CheckAndCreateMissingHbciAccountsUseCase and BrandingUserAsSingleUserForSharedAccountsUseCase
 * bindings declared here. DashboardViewModel in turn receives RefreshAccountsAndTurnoversUseCase
 * through get().
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import com.jaldavik.mobile.android.hybridbanking.HybridConstants
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.nbf.injectDataManager
import com.jaldavik.mobile.android.nbf.injectFeatureManager
import com.jaldavik.smob.android.mkabridge.UseCaseFactory
import org.koin.dsl.module

object DashboardKoinModule {
    /**
     * Read once when the object is first initialized and shared by every factory below; the
     * lambdas touch its members only when a binding is resolved.
     */
    private val mkaFacade = MkaLib.facade

    /**
     * A get() with no matching binding in any loaded module fails when that factory is resolved,
     * not when this module is declared.
     */
    val module = module {
        factory {
            CheckAndCreateMissingHbciAccountsUseCase(
                accountsRepositoryLocal = mkaFacade.account.accountRepositoryLocal,
                contractListRepositoryLocal = mkaFacade.user.contractListRepositoryLocal,
                getLocalHbciAccountsUseCase = get(),
                createHbciAccountsUseCase = get(),
                pinProvider = get(),
                pinResolver = mkaFacade.pin.brandingPinResolver,
                createNbmUserUseCase = get()
            )
        }
        factory {
            DashboardViewModel(
                refreshContractsAfterPfmWebViewUseCase = get(),
                refreshAccountsAndTurnoversUseCase = get(),
                contractListRepositoryLocal = mkaFacade.user.contractListRepositoryLocal,
                errorHandler = get(),
                errorConverter = get(),
                getAccountsToRefreshViaHbciUseCase = get(),
                servicesDataRepository = get()
            )
        }
        // Takes no dependencies; because factory returns a new instance per request, callers that
        // exchange its refreshCalled signal must hold the same instance.
        factory {
            DashboardRefreshViewModel()
        }
        factory {
            BrandingUserAsSingleUserForSharedAccountsUseCase(
                accountsRepositoryLocal = mkaFacade.account.accountRepositoryLocal,
                contractListRepositoryLocal = mkaFacade.user.contractListRepositoryLocal,
                getLocalHbciAccountsUseCase = get(),
                dataManager = injectDataManager(),
            )
        }
        // Resolution is transitive: its get() calls build the two use cases declared above, which
        // resolve their own get() dependencies first.
        factory {
            RefreshAccountsAndTurnoversUseCase(
                getAccountSettingsUseCase = mkaFacade.account.getAccountSettingsUseCase,
                refreshTurnoversUseCase = mkaFacade.turnover.refreshTurnoversByFeatureUseCase,
                checkAndCreateMissingHbciAccountsUseCase = get(),
                refreshContractsAndDeeplinksUseCase = get(),
                refreshTurnoverCategoriesUseCase = mkaFacade.turnover.refreshTurnoverCategoriesUseCase,
                refreshTurnoverTagsUseCase = mkaFacade.turnover.refreshTurnoverTagsUseCase,
                refreshIconListUseCase = mkaFacade.icon.refreshIconListUseCase,
                getUpdateHbciAccountsUseCase = UseCaseFactory.getUpdateHbciAccountsUseCase,
                deleteHbciAccountsUseCase = UseCaseFactory.deleteHbciAccountsUseCase,
                featureManager = injectFeatureManager(),
                refreshReviewDataUseCase = get(),
                pinProvider = get(),
                supportedMkaTurnoverAccountFeatures = HybridConstants.supportedMkaTurnoverAccountFeatures,
                sfmRequestViewModel = get(),
                updateTemporaryQuicklaunchItemVisibilityUseCase = get(),
                updateTemporaryQuicklaunchItemsForBrandingUserUseCase = get(),
                brandingUserAsSingleUserForSharedAccountsUseCase = get(),
                getAccountsLocalUseCase = mkaFacade.account.getAccountsLocalUseCase,
                syncSepaInformationFromMkaToHbciUseCase = get(),
                upsertAccountSettingUseCase = mkaFacade.account.upsertAccountSettingUseCase,
                clock = get()
            )
        }
    }
}
