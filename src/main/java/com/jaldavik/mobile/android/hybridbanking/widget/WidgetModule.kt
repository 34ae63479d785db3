/*
 * Registers the widgets' three view models as a Koin module. The lock-state and contract
 * repositories come from the shared library facade. The remaining dependencies are resolved from
 * the Koin graph.
 */
package com.jaldavik.mobile.android.hybridbanking.widget

import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.facades.MkaFacade
import com.jaldavik.mobile.android.nbf.injectDefaultKeyValueDbAdapter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object WidgetModule {

    /**
     * Read once when the object initializes. Every factory below that needs a login or user
     * repository takes it from this single facade.
     */
    internal val facade: MkaFacade = MkaLib.facade

    val module = module {
        viewModel { SoftLockPinWidgetViewModel(softLockedUserRepository = facade.login.softLockedUserRepository) }
        viewModel {
            PermanentlyLockedViewModel(
                keyValueDbAdapter = get(),
                contractListRepositoryLocal = facade.user.contractListRepositoryLocal,
                permanentlyLockedUserRepository = facade.login.permanentlyLockedUserRepository
            )
        }
        viewModel {
            // The view model gets its database adapter from a helper call instead of get(), so
            // that adapter is not resolved through this module's bindings.
            NbfRecentTurnoverViewModel(
                hybridTurnoversRepositoryInMemory = get(),
                getHybridAccountUseCase = get(),
                dateTimeFormatter = get(),
                dbAdapter = injectDefaultKeyValueDbAdapter()
            )
        }
    }
}
