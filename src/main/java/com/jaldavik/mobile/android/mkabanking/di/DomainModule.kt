/*
 * Registers a Koin module that builds the app's use cases from two sources: components taken
 * straight off the shared MkaLib facade, and other definitions resolved through get(). Most
 * bindings are factories, so each resolution builds a fresh use case. OncePerSession and
 * MkaBankingFacadeBlockingJavaInterop are singles, shared for the life of the Koin container. Koin
 * runs each definition's get() calls only when that definition is resolved, so the order of
 * declarations in the block does not matter. Types such as clock, repository, resourceProvider and
 * dependencies are not defined here; another loaded module must supply them or resolution fails at
 * runtime.
 */
package com.jaldavik.mobile.android.mkabanking.di

import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.facades.MkaFacade
import com.jaldavik.mobile.android.mkabanking.domain.OncePerSession
import com.jaldavik.mobile.android.mkabanking.domain.contract.RefreshContractsAndDeeplinksUseCase
import com.jaldavik.mobile.android.mkabanking.domain.customizedquicklaunch.GetSortedCustomizedQuickLaunchItemUseCase
import com.jaldavik.mobile.android.mkabanking.domain.customizedquicklaunch.StoreCustomizedQuickLaunchItemUseCase
import com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets.GetSortedCustomizedWidgetUseCase
import com.jaldavik.mobile.android.mkabanking.domain.customizedwidgets.StoreCustomizedWidgetUseCase
import com.jaldavik.mobile.android.mkabanking.domain.fingerprints.DeleteFingerprintsForHostUseCase
import com.jaldavik.mobile.android.mkabanking.domain.fingerprints.GetFingerprintsUseCase
import com.jaldavik.mobile.android.mkabanking.domain.pfm.RefreshContractsAfterPfmWebViewUseCase
import com.jaldavik.mobile.android.mkabanking.domain.review.GetReviewContentForBrandingUserUseCase
import com.jaldavik.mobile.android.mkabanking.domain.review.RefreshReviewDataUseCase
import com.jaldavik.mobile.android.mkabanking.domain.template.MigrateLegacyTemplatesUseCase
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.GetActiveTemporaryQuicklaunchItemUseCase
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.SetTemporaryQuicklaunchItemStateUseCase
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.UpdateTemporaryQuicklaunchItemVisibilityUseCase
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.UpdateTemporaryQuicklaunchItemsForBrandingUserUseCase
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.UpdateTemporaryQuicklaunchItemsUseCase
import com.jaldavik.mobile.android.mkabanking.domain.turnover.RefreshTurnoversAndContractIfNecessaryUseCase
import com.jaldavik.mobile.android.mkabanking.domain.usecases.CleanupReviewDataUseCase
import com.jaldavik.mobile.android.mkabanking.domain.usecases.DeleteBrandingDataUseCase
import com.jaldavik.mobile.android.mkabanking.domain.usecases.MkaLogoutUseCase
import com.jaldavik.mobile.android.mkabanking.domain.usecases.StartNewSessionUseCase
import com.jaldavik.mobile.android.mkabanking.facades.impls.MkaBankingFacadeBlockingJavaInterop
import org.koin.dsl.module

/**
 * Provides use cases.
 *
 * Try to use [factory] scope, when creating use cases instead [single].
 *
 * Quick summary for scopes and Koin. [single] - creates a single instance per [org.koin.core.Koin].
 * [factory] - create a new instance per call.
 */
object DomainModule {

    /**
     * Read once, when the DomainModule object is first initialised, so MkaLib.facade must already
     * be usable at that point.
     */
    private val mkaFacade: MkaFacade = MkaLib.facade

    /**
     * The module itself is built once with the object; the lambdas inside run only when Koin
     * resolves the matching type.
     */
    val module = module {
        factory {
            // Built entirely from facade components and needs no other Koin definition to resolve.
            GetFingerprintsUseCase(
                getFingerprintsFromSfmUseCase = mkaFacade.fingerprint.getFingerprintsFromSfmUseCase,
                mkaFacade.fingerprint.loadFingerprintsUseCase,
            )
        }

        factory {
            // The only input is the facade's local key-value repository.
            DeleteFingerprintsForHostUseCase(mkaFacade.keyValueRepositoryLocal)
        }

        // #region review
        factory {
            // Resolves CleanupReviewDataUseCase and UpdateTemporaryQuicklaunchItemsUseCase from
            // this module, so each refresh use case also gets its own fresh instances of both.
            RefreshReviewDataUseCase(
                resourceProvider = get(),
                userInfoRepo = mkaFacade.user.contractListRepositoryLocal,
                refreshReviewUseCase = mkaFacade.review.refreshReviewUseCase,
                cleanupReviewDataUseCase = get(),
                updateTemporaryQuicklaunchItemsUseCase = get(),
            )
        }

        factory {
            // Combines review and contract-list data held locally by the facade with a
            // resourceProvider from another module.
            GetReviewContentForBrandingUserUseCase(
                reviewRepositoryLocal = mkaFacade.review.reviewRepositoryLocal,
                contractListRepositoryLocal = mkaFacade.user.contractListRepositoryLocal,
                resourceProvider = get(),
            )
        }

        factory {
            // Resolved here and again by RefreshReviewDataUseCase; as a factory it yields a
            // separate instance for each.
            CleanupReviewDataUseCase(
                dependencies = get(),
                reviewRepositoryLocal = mkaFacade.review.reviewRepositoryLocal,
            )
        }
        // #endregion

        single { OncePerSession() }

        // #region java-interop
        single {
            // As a single, its get() calls run once, so the factory use cases it receives are
            // created once and then kept for as long as the container lives.
            MkaBankingFacadeBlockingJavaInterop(
                startNewSessionUseCase = get(),
                getFingerprintsUseCase = get(),
                deleteFingerprintsForHostUseCase = get(),
                updateTemporaryQuicklaunchItemsForBrandingUserUseCase = get(),
                setTemporaryQuicklaunchItemStateUseCase = get(),
                deleteBrandingDataUseCase = get(),
            )
        }
        // #endregion

        factory {
            // Reads MkaLib.facade at each resolution instead of using the cached mkaFacade field.
            MigrateLegacyTemplatesUseCase(
                dependencies = get(),
                sendTemplateUseCase = MkaLib.facade.template.sendTemplateUseCase,
            )
        }

        factory {
            // Needs login, pin, routing and database components from the facade, and no other Koin
            // definition.
            DeleteBrandingDataUseCase(
                deleteSessionCookieUseCase = MkaLib.facade.login.deleteSessionCookieUseCase,
                pinStorageUseCase = MkaLib.facade.pin.pinStorageUseCase,
                mkgRoutingRepository = MkaLib.facade.login.mkgRoutingRepository,
                databaseAdapter = MkaLib.facade.database.mkaDatabaseAdapter,
            )
        }

        // #region temporary quicklaunch
        factory {
            // Both clock and repository must come from another module.
            GetActiveTemporaryQuicklaunchItemUseCase(
                clock = get(),
                repository = get()
            )
        }

        factory {
            // Its repository and dependencies come from elsewhere; the Java interop single also
            // pulls this use case, once.
            SetTemporaryQuicklaunchItemStateUseCase(
                repository = get(),
                dependencies = get(),
            )
        }

        factory {
            // Wraps the general update use case and adds the contract list, which is read from the
            // facade.
            UpdateTemporaryQuicklaunchItemsForBrandingUserUseCase(
                updateTemporaryQuicklaunchItemsUseCase = get(),
                contractListRepositoryLocal = mkaFacade.user.contractListRepositoryLocal,
            )
        }

        factory {
            // Depends on four types that are all resolved outside this module.
            UpdateTemporaryQuicklaunchItemsUseCase(
                clock = get(),
                repository = get(),
                dependencies = get(),
                resourceProvider = get(),
            )
        }

        factory {
            // Has the same two outside inputs as the state setter above.
            UpdateTemporaryQuicklaunchItemVisibilityUseCase(
                repository = get(),
                dependencies = get(),
            )
        }
        // #endregion

        factory {
            // Every new instance shares the single OncePerSession, so state kept there is common
            // to all of them, while both updater use cases are built fresh per resolution.
            StartNewSessionUseCase(
                oncePerSession = get(),
                updateTemporaryQuicklaunchItemsForBrandingUserUseCase = get(),
                updateTemporaryQuicklaunchItemVisibilityUseCase = get(),
            )
        }

        // Each of these four takes one argument whose type Koin infers from the constructor
        // parameter.
        factory { GetSortedCustomizedQuickLaunchItemUseCase(get()) }
        factory { StoreCustomizedQuickLaunchItemUseCase(get()) }
        factory { GetSortedCustomizedWidgetUseCase(get()) }
        factory { StoreCustomizedWidgetUseCase(get()) }

        factory {
            // Pairs the facade's event notification with RefreshContractsAndDeeplinksUseCase from
            // this module.
            RefreshContractsAfterPfmWebViewUseCase(
                sendEventNotificationUseCase = MkaLib.facade.event.sendEventNotificationUseCase,
                refreshContractsAndDeeplinksUseCase = get(),
            )
        }

        factory {
            // All five inputs come from the facade, so resolving it needs no other Koin
            // definition.
            MkaLogoutUseCase(
                deleteSessionCookieUseCase = MkaLib.facade.login.deleteSessionCookieUseCase,
                roomDatabaseUseCases = MkaLib.facade.database.roomDatabaseUseCases,
                pinStorageUseCase = MkaLib.facade.pin.pinStorageUseCase,
                softLockedUserRepository = MkaLib.facade.login.softLockedUserRepository,
                restartKeepAliveTimerUseCase = MkaLib.facade.login.restartKeepAliveTimerUseCase,
            )
        }

        factory {
            // legacyDependencies is resolved from another module; refreshContractsUseCase and
            // contractListRepositoryLocal come from the facade.
            RefreshContractsAndDeeplinksUseCase(
                refreshContractsUseCase = MkaLib.facade.user.refreshContractsUseCase,
                contractListRepositoryLocal = MkaLib.facade.user.contractListRepositoryLocal,
                legacyDependencies = get(),
            )
        }

        factory {
            // Gets a fresh RefreshContractsAndDeeplinksUseCase on each resolution, plus the
            // facade's feature-based turnover refresh.
            RefreshTurnoversAndContractIfNecessaryUseCase(
                refreshContractsAndDeeplinksUseCase = get(),
                refreshTurnoversUseCase = MkaLib.facade.turnover.refreshTurnoversByFeatureUseCase,
            )
        }
    }
}
