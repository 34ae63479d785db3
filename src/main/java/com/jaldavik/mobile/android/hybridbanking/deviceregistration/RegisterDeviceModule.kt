/*
 * Declares Koin factory definitions for the device-registration view models, converters and use
 * cases, so each injection creates a new instance. Members of the MkaLib facade are read inside
 * each factory lambda, so they are fetched whenever an instance is built. All other dependencies
 * are resolved by type from the Koin graph with get(). Only
 * ChooseInstituteForRegisterDeviceViewModel needs a value from the caller.
 */
package com.jaldavik.mobile.android.hybridbanking.deviceregistration

import com.jaldavik.mobile.android.hybridbanking.sca.ScaOrPendingDeviceRegistrationsSharedViewModel
import com.jaldavik.mobile.android.mka.MkaLib
import org.koin.dsl.module

object RegisterDeviceModule {

    val module = module {
        // RegisterHbciDeviceUseCase comes from the factory further down this module; Koin resolves
        // it when this factory runs, so the order of definitions does not matter.
        factory {
            RegisterDeviceViewModel(
                getBrandingLoginUseCase = get(),
                loginIfNecessaryUseCase = MkaLib.facade.login.loginIfNecessaryUseCase,
                pendingDeviceRegistrationRepository = MkaLib.facade.deviceRegistration.pendingDeviceRegistrationRepository,
                registerDeviceUseCase = MkaLib.facade.deviceRegistration.registerDeviceUseCase,
                registerHbciDeviceUseCase = get(),
                presentationConverter = get(),
                errorHandler = get(),
            )
        }

        factory {
            // Arguments are positional here, and the second one is resolved purely by type.
            SyncHbciCustomerDevicesToMkaUseCase(
                MkaLib.facade.deviceRegistration.customerDeviceRepositoryLocal,
                get(),
            )
        }

        factory {
            PendingDeviceRegistrationPresentationConverter(
                findBankForBlzUseCase = get(),
                dataManagerProvider = get(),
            )
        }

        // Callers must pass the pending registrations as an injection parameter; if none of the
        // matching type is supplied, resolution fails.
        factory { params ->
            ChooseInstituteForRegisterDeviceViewModel(
                // The institute id list is looked up by type among the definition parameters
                pendingDeviceRegistrations = params.get(),
                getBrandingLoginUseCase = get(),
                loginIfNecessaryUseCase = MkaLib.facade.login.loginIfNecessaryUseCase,
                registerDeviceUseCase = MkaLib.facade.deviceRegistration.registerDeviceUseCase,
                registerHbciDeviceUseCase = get(),
                errorHandler = get(),
            )
        }

        factory {
            ScaOrPendingDeviceRegistrationsSharedViewModel(
                useCase = get(),
                scaPresentationConverter = get(),
                pendingDeviceRegistrationPresentationConverter = get(),
            )
        }

        // Reads the pending repository from the same facade property that RegisterDeviceViewModel
        // uses.
        factory {
            RegisterHbciDeviceUseCase(
                dataManagerProvider = get(),
                pendingDeviceRegistrationRepository = MkaLib.facade.deviceRegistration.pendingDeviceRegistrationRepository,
            )
        }
    }
}
