/*
 * Registers Koin factories that build use cases linking the facade's contract data with HBCI,
 * branding and data-manager services. Each factory yields a new instance per request. Dependencies
 * come from mkaFacade, from get() lookups in the same Koin graph, or from inject and create
 * helpers called at construction time.
 */
package com.jaldavik.smob.android.mkabridge

import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.facades.MkaFacade
import com.jaldavik.mobile.android.nbf.createMkaHbciRepository
import com.jaldavik.mobile.android.nbf.injectBrandingPreferences
import com.jaldavik.mobile.android.nbf.injectBrandingService
import com.jaldavik.mobile.android.nbf.injectDataManager
import com.jaldavik.mobile.android.nbf.injectRequestManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object MkaBridgeKoinModule {
    /**
     * Runs once, when this object is first accessed, so MkaLib.facade is read before any
     * factory below exists.
     */
    val mkaFacade: MkaFacade = MkaLib.facade

    /**
     * Two factories call androidContext(), so this module only works in a Koin start that has an
     * Android context set; otherwise creating those use cases fails.
     */
    val module = module {
        factory {
            MapSecurityMethodSelectionFromMkaToHbciUseCase(
                mkaFacade.user.contractListRepositoryLocal
            )
        }
        factory {
            // dataManagerProvider and pinProvider are resolved by type through get(), so bindings
            // for them must exist elsewhere in the graph when this factory runs.
            UpdateTanMedienBestandForBrandingUserUseCase(
                contractListRepositoryLocal = mkaFacade.user.contractListRepositoryLocal,
                dataManagerProvider = get(),
                applicationContext = androidContext(),
                pinProvider = get(),
            )
        }
        factory {
            RequestIkeaDataUseCase(
                context = androidContext(),
            )
        }
        factory {
            // get() resolves the RequestIkeaDataUseCase factory above, so each account use case
            // receives its own fresh instance.
            CreateHbciAccountsUseCase(
                hbciRepository = createMkaHbciRepository(),
                requestIkeaDataUseCase = get(),
            )
        }
        factory {
            GetLocalHbciAccountsUseCase(
                dataManager = injectDataManager(),
            )
        }
        factory {
            ObserveHbciAccountsUsecase(
                dataManager = injectDataManager()
            )
        }
        // The !! makes creation throw NullPointerException whenever injectBrandingService()
        // returns null.
        factory {
            DoBrandingRequestsUseCase(
                brandingPreferences = injectBrandingPreferences(),
                brandingService = injectBrandingService()!!,
                requestManager = injectRequestManager(),
            )
        }
        factory {
            CreateNbmUserUseCase(
                hbciRepository = createMkaHbciRepository(),
                requestIkeaDataUseCase = get(),
                requestManager = injectRequestManager(),
                dataManager = injectDataManager()
            )
        }
    }
}
