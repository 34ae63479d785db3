/*
 * Wires the hybrid-account feature into Koin dependency injection, combining use cases taken from
 * the MKA facade with app-side managers such as the data manager and feature manager. Most
 * definitions are factories, so each resolution builds a fresh object. The two key-value-backed
 * repositories and HybridAccountFactory are singles shared by every consumer. Higher-level use
 * cases are assembled by resolving lower ones from this same module: the hybrid account list feeds
 * settings observation, sorting and visibility, which in turn feed the old-sorting migration.
 */
package com.jaldavik.mobile.android.hybridbanking.account.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jaldavik.mobile.android.hybridbanking.account.AccountFeatureManager
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccountFactory
import com.jaldavik.mobile.android.hybridbanking.account.repository.HbciAccountVisibilityRepository
import com.jaldavik.mobile.android.hybridbanking.account.repository.HybridAccountsExpandedStateRepository
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetAccountsToRefreshViaHbciUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetGroupExpandedStateUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHbciAccountVisibilityUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountsUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.HybridAccountsSortingUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.IsBankingAllowedUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.IsNbmUserUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.MigrateOldSortingUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.ObserveHbciAccountVisibilityUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.ObserveHybridAccountsWithSettingsUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.SaveGroupExpandedStateUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.SaveHbciAccountVisibilityUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.SyncSepaInformationFromMkaToHbciUseCase
import com.jaldavik.mobile.android.hybridbanking.accountupdate.AccountUpdateViewModel
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.facades.MkaFacade
import com.jaldavik.mobile.android.nbf.injectDataManager
import com.jaldavik.mobile.android.nbf.injectDefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.nbf.injectFeatureManager
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.data.PrepaidManager
import com.jaldavik.smob.android.mkabridge.ObserveHbciAccountsUsecase
import org.koin.core.module.Module
import org.koin.dsl.module

object HybridAccountModule {

    /**
     * Read once when the object is first initialized; the definition lambdas below capture this
     * same reference instead of re-reading MkaLib.facade, except HybridAccountFactory.
     */
    val facade: MkaFacade = MkaLib.facade

    /**
     * The lambdas inside run only when Koin resolves their type, not when this module is built, so
     * facade members and injected managers are fetched at each resolution.
     */
    val module: Module = module {
        factory {
            AccountFeatureManager(
                facade.account.getAccountFeaturesLocalUseCase,
                injectDataManager(),
                injectFeatureManager(),
                PrepaidManager.getInstance(),
                facade.user.contractListRepositoryLocal
            )
        }

        // Being a factory, this yields a new Gson per resolution; the singles below keep whichever
        // instance they received when first created.
        factory {
            GsonBuilder().create()
        }

        // get<ObserveHbciAccountsUsecase>() throws at resolution time if no loaded module declares
        // that type, and it is not declared here.
        factory {
            GetHybridAccountsUseCase(
                facade.account.observeAccountsUseCase,
                get<ObserveHbciAccountsUsecase>(),
                facade.account.observeAccountSettingsUseCase,
                get<HybridAccountFactory>(),
            )
        }

        factory {
            GetHybridAccountUseCase(
                facade.account.getAccountLocalUseCase,
                get<ObserveHbciAccountsUsecase>(),
                facade.account.getAccountSettingsUseCase,
                get<HybridAccountFactory>(),
            )
        }

        // Each resolution also builds new GetHybridAccountsUseCase, sorting and visibility use
        // cases, because all of them are factories; only the visibility repository underneath is
        // shared.
        factory {
            ObserveHybridAccountsWithSettingsUseCase(
                get<GetHybridAccountsUseCase>(),
                facade.account.observeAccountSettingsUseCase,
                get<HybridAccountsSortingUseCase>(),
                get<GetHbciAccountVisibilityUseCase>(),
                get<ObserveHbciAccountVisibilityUseCase>(),
                injectDataManager(),
            )
        }

        factory {
            HybridAccountsSortingUseCase(
                facade.account.upsertAccountSettingUseCase,
                facade.account.setSortingInAllAccountSettingsUseCase,
                facade.account.resetSortingInAllAccountSettingsUseCase,
                get<Gson>(),
                facade.keyValueRepositoryLocal,
            )
        }

        // The observe and sorting use cases it receives are freshly created for it, so they hold
        // no state in common with instances resolved elsewhere.
        factory {
            MigrateOldSortingUseCase(
                get<ObserveHybridAccountsWithSettingsUseCase>(),
                get<HybridAccountsSortingUseCase>(),
                injectDefaultKeyValueDbAdapter(),
            )
        }

        factory {
            IsBankingAllowedUseCase(
                get<GetHybridAccountsUseCase>(),
                get<AccountFeatureManager>(),
            )
        }

        factory {
            IsNbmUserUseCase(
                facade.user.contractListRepositoryLocal
            )
        }

        factory {
            AccountUpdateViewModel(
                get<GetHybridAccountsUseCase>(),
                facade.user.contractListRepositoryLocal,
                injectDataManager(),
            )
        }

        // Single, so the get and save expanded-state use cases below all work through one
        // repository instance over the same key-value store.
        single {
            HybridAccountsExpandedStateRepository(
                get<Gson>(),
                facade.keyValueRepositoryLocal,
            )
        }

        // Shared the same way: the get, save and observe visibility use cases all receive this one
        // instance.
        single {
            HbciAccountVisibilityRepository(
                get<Gson>(),
                facade.keyValueRepositoryLocal,
            )
        }

        factory {
            GetHbciAccountVisibilityUseCase(get<HbciAccountVisibilityRepository>())
        }

        factory {
            SaveHbciAccountVisibilityUseCase(get<HbciAccountVisibilityRepository>())
        }

        factory {
            ObserveHbciAccountVisibilityUseCase(get<HbciAccountVisibilityRepository>())
        }

        factory {
            GetGroupExpandedStateUseCase(get<HybridAccountsExpandedStateRepository>())
        }

        factory {
            SaveGroupExpandedStateUseCase(get<HybridAccountsExpandedStateRepository>())
        }

        // Single, so every account use case resolving it shares one factory; it reads
        // MkaLib.facade directly at first resolution rather than the facade field.
        single {
            HybridAccountFactory(
                MkaLib.facade.bank.bankListUseCases,
            )
        }

        factory {
            GetAccountsToRefreshViaHbciUseCase(
                facade.account.getAccountsLocalUseCase,
                injectDataManager()
            )
        }

        // DataManager is resolved through Koin with get here, unlike the other definitions that
        // call injectDataManager(), so a DataManager definition has to be present in a loaded
        // module.
        factory {
            SyncSepaInformationFromMkaToHbciUseCase(
                facade.user.contractListRepositoryLocal,
                facade.account.getAccountsLocalUseCase,
                get<DataManager>()
            )
        }
    }
}
