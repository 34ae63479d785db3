/*
 * Registers with Koin how to build the branding migration view models and the migration use case
 * they share. Each definition is a factory, so every injection builds a new object, and the two
 * migration view models each receive their own DoBrandingMigrationUseCase. That use case combines
 * members read from mkaFacade with objects resolved from Koin and from injectDataManager().
 */
package com.jaldavik.mobile.android.hybridbanking.brandingmigration

import com.jaldavik.mobile.android.hybridbanking.account.usecase.MigrateOldSortingUseCase
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.facades.MkaFacade
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.domain.usecases.DeleteBrandingDataUseCase
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.nbf.injectDataManager
import com.jaldavik.smob.android.login.PinProvider
import org.koin.core.module.Module
import org.koin.dsl.module

object BrandingMigrationKoinModule {

    /**
     * This is read once, when the object is first accessed, so MkaLib must already expose its
     * facade by then. Later factory calls reuse this same reference.
     */
    val mkaFacade: MkaFacade = MkaLib.facade

    val module: Module = module {

        factory() {
            BrandingMigrationViewModel(
                doBrandingMigrationUseCase = get<DoBrandingMigrationUseCase>(),
                errorHandler = get<ErrorBottomSheetHandler>(),
                legacyDependencies = get<LegacyDependencies>(),
            )
        }

        factory() {
            ChooseUserViewModel(
                doBrandingMigrationUseCase = get<DoBrandingMigrationUseCase>(),
                errorHandler = get<ErrorBottomSheetHandler>(),
                legacyDependencies = get<LegacyDependencies>(),
            )
        }

        factory {
            UpdateAssistantViewModel(
                legacyDependencies = get<LegacyDependencies>(),
            )
        }

        // Facade members are read from the cached mkaFacade each time a use case is created. Each
        // get call needs its type registered in the running Koin graph, or resolution fails.
        factory {
            DoBrandingMigrationUseCase(
                loginUseCase = mkaFacade.login.loginUseCase,
                refreshContractsUseCase = mkaFacade.user.refreshContractsUseCase,
                deleteBrandingDataUseCase = get<DeleteBrandingDataUseCase>(),
                pinResolver = mkaFacade.pin.brandingPinResolver,
                saveStoredSecurityMethodSelectionUseCase = mkaFacade.securityMethod.saveStoredSecurityMethodSelectionUseCase,
                dataManager = injectDataManager(),
                upsertAccountSettingUseCase = mkaFacade.account.upsertAccountSettingUseCase,
                pinProvider = get<PinProvider>(),
                migrateOldSortingUseCase = get<MigrateOldSortingUseCase>(),
            )
        }
    }
}
