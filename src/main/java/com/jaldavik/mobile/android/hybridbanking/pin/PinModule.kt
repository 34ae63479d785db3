/*
 * Registers PIN-related Koin factories, so each injection builds a new PinProvider or
 * UnlockPinViewModel. Most of their use cases and repositories come straight from the MkaLib
 * facade, and the rest are resolved from the Koin graph.
 */
package com.jaldavik.mobile.android.hybridbanking.pin

import com.jaldavik.mobile.android.hybridbanking.pin.unlock.UnlockPinViewModel
import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.mka.coredomain.login.SoftLockedUser
import com.jaldavik.mobile.android.mka.facades.MkaFacade
import com.jaldavik.mobile.android.nbf.injectDataManager
import com.jaldavik.smob.android.login.PinProvider

import org.koin.dsl.module

object PinModule {
    /**
     * Read once, when PinModule is first accessed, and then shared by both factories.
     */
    private val facade: MkaFacade = MkaLib.facade

    @Suppress("DEPRECATION")
    val module = module {
        factory<PinProvider> {
            PinProviderImpl(
                pinStorageUseCase = facade.pin.pinStorageUseCase,
                pinPermissionUseCase = facade.pin.userPinStoragePermissionUseCase,
                contractListRepositoryLocal = facade.user.contractListRepositoryLocal,
                keyValueRepositoryLocal = facade.keyValueRepositoryLocal
            )
        }

        // Callers must pass the SoftLockedUser as a Koin parameter, for example through
        // parametersOf. Resolving without it fails. errorHandler, resourceProvider,
        // findBankForBlzUseCase and brandingPinRulesUseCase must be available from other
        // definitions.
        factory { (user: SoftLockedUser) ->
            UnlockPinViewModel(
                softLockedUser = user,
                errorHandler = get(),
                resourceProvider = get(),
                findBankForBlzUseCase = get(),
                brandingPinRulesUseCase = get(),
                contractListRepositoryLocal = facade.user.contractListRepositoryLocal,
                softLockedUserRepository = facade.login.softLockedUserRepository,
                unlockPinUseCase = MkaLib.facade.login.unlockPinUseCase,
                dataManager = injectDataManager(),
            )
        }
    }
}
