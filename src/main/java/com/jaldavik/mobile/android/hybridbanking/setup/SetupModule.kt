/*
 * Registers the bank setup flow's objects in a Koin module: use cases, repositories, view models,
 * an adapter and the giro express search and process objects. The four repositories are singles,
 * so every view model resolved from this graph shares one instance of each. Everything else is a
 * factory and is built anew on each request. Library objects come from one MKA facade rather than
 * from Koin. Definitions declared with a parameter list need the caller to pass those values in
 * the same order.
 */
package com.jaldavik.mobile.android.hybridbanking.setup

import android.content.Context
import com.jaldavik.mobile.android.hybridbanking.onboarding.NbfOnboardingPermissionsSharedViewModel
import com.jaldavik.mobile.android.hybridbanking.setup.accountselection.AccountSelectionViewModel
import com.jaldavik.mobile.android.hybridbanking.setup.bankselection.BankListPresentationConverter
import com.jaldavik.mobile.android.hybridbanking.setup.bankselection.BankSelectionViewModel
import com.jaldavik.mobile.android.hybridbanking.setup.bankselection.ChooseBankAdapter
import com.jaldavik.mobile.android.hybridbanking.setup.bankselection.FindBankForBlzUseCase
import com.jaldavik.mobile.android.hybridbanking.setup.bankselection.TestInstituteRepository
import com.jaldavik.mobile.android.hybridbanking.setup.bankselection.TestInstituteRepositoryImpl
import com.jaldavik.mobile.android.hybridbanking.setup.fusion.StartFusionViewModel
import com.jaldavik.mobile.android.hybridbanking.setup.login.BrandingLoginUseCase
import com.jaldavik.mobile.android.hybridbanking.setup.login.UserLoginViewModel
import com.jaldavik.mobile.android.hybridbanking.setup.shared.AccountAssistantRepository
import com.jaldavik.mobile.android.hybridbanking.setup.shared.BankSetupRepository
import com.jaldavik.mobile.android.hybridbanking.setup.shared.FusionRepository
import com.jaldavik.mobile.android.hybridbanking.setup.shared.GetBrandingLoginUseCase
import com.jaldavik.mobile.android.hybridbanking.setup.shared.HbciDataRepository
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.data.repository.BankListRepositoryInMemory
import com.jaldavik.mobile.android.mka.facades.MkaFacade
import com.jaldavik.smob.android.giroexpress.repository.GiroExpressIdentificationRepository
import com.jaldavik.smob.android.giroexpress.repository.GiroExpressInstituteSearchRepository
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressInstituteSearchViewModel
import com.jaldavik.smob.android.giroexpress.viewmodel.GiroExpressProcessViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object SetupModule {

    /**
     * This value ends in an open query parameter and is passed unchanged to the institute search
     * repository below.
     */
    private const val INSTITUTE_FINDER_URL = "https://bank-directory.example/institutes/search?query="
    private const val SMM_URL = "https://service-portal.example/app/v1.2/"

    /**
     * Declared before module so it is already set when the definitions are built and resolved.
     */
    private val mkaFacade: MkaFacade = MkaLib.facade

    val module: Module = module {
        // use cases
        factory { GetBrandingLoginUseCase(mkaFacade.user.contractListRepositoryLocal) }

        // repositories
        single { FusionRepository() }
        // Its dependency is resolved once, on first request, and the repository then keeps it for
        // the life of the Koin graph.
        single { AccountAssistantRepository(get()) }
        single { BankSetupRepository() }
        single { HbciDataRepository() }

        // view models
        factory { StartFusionViewModel(get(), get(), get(), get()) }
        // The other arguments are resolved by type, but the UserIntention must come from the
        // caller through parametersOf. If it is not supplied, resolution fails.
        factory { (intention: UserIntention) ->
            BankSelectionViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                intention
            )
        }
        factory {
            // Facade members are mixed in among the get() calls by position, so their order has to
            // match the constructor's parameter order.
            UserLoginViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                mkaFacade.keyValueRepositoryLocal,
                mkaFacade.account.observeAccountsUseCase,
                get(),
                get(),
                get(),
                mkaFacade.database.cleanUpAfterFusionUseCase,
                get(),
                get(),
                get()
            )
        }
        factory {
            AccountSelectionViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        factory { SharedSetupViewModel(get(), get(), get(), get()) }
        factory { FindBankForBlzUseCase(get(), mkaFacade.bank.bankListUseCases) }
        // Both use cases are read from the facade each time this factory runs, not held by Koin.
        factory {
            val refreshContractsUseCase = mkaFacade.user.refreshContractsUseCase
            val loginUseCase = mkaFacade.login.loginUseCase
            BrandingLoginUseCase(loginUseCase, refreshContractsUseCase, get(), get())
        }

        // test institutes are read from a CSV file in the app assets
        val csvTestFileName = "bank_test.csv"
        // Each resolution opens a new stream on the asset, so a Context must be resolvable in the
        // graph. If the file is absent, assets.open throws an IOException.
        factory<TestInstituteRepository> {
            TestInstituteRepositoryImpl(BankListRepositoryInMemory(get<Context>().assets.open(csvTestFileName)))
        }
        factory { BankListPresentationConverter() }
        // Callers pass the enabled flag first and the bank list second; the list becomes the
        // adapter's filterMbaOnboardingBlzList.
        factory { (enabled: Boolean, banks: List<String>) ->
            ChooseBankAdapter(mkaFacade.bank.bankListUseCases, get(), enabled, filterMbaOnboardingBlzList = banks)
        }
        factory { NbfOnboardingPermissionsSharedViewModel(mkaFacade.keyValueRepositoryLocal) }
        factory { GiroExpressInstituteSearchRepository(INSTITUTE_FINDER_URL) }
        factory { GiroExpressInstituteSearchViewModel(get()) }
        // Built through getInstance with the service base URL, not through a constructor call.
        factory { GiroExpressIdentificationRepository.getInstance(SMM_URL) }
        factory { GiroExpressProcessViewModel(get(), get(), get(), get()) }
    }
}
