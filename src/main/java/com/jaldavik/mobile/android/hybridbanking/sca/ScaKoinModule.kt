/*
 * Registers Koin factory bindings for SCA expiration and pending device registration, so every
 * resolution builds a fresh instance. Dependencies come either from the Koin graph through get()
 * or directly from the MkaLib facade and singleton objects. GetScaExpirationDataUseCase feeds
 * GetScaOrPendingDeviceRegistrationUseCase, which in turn feeds
 * ObserveScaOrPendingDeviceRegistrationUseCase.
 */
package com.jaldavik.mobile.android.hybridbanking.sca

import com.jaldavik.mobile.android.mka.MkaLib
import com.jaldavik.mobile.android.nbf.injectDataManager
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.DeeplinksRefreshNotifier
import org.koin.dsl.module

val scaKoinModule = module {

    factory {
        // The extend use case is read from MkaLib.facade rather than resolved through get().
        ScaExpirationViewModel(
            extendScaExpirationDateUseCase = MkaLib.facade.sca.extendScaExpirationDateUseCase,
            errorBottomSheetHandler = get(),
            refreshContractsAndDeeplinksUseCase = get(),
        )
    }

    factory {
        ScaExpirationPresentationConverter(
            clock = get(),
        )
    }

    factory {
        GetScaExpirationDataUseCase(
            dataManager = injectDataManager(),
            contractListRepositoryLocal = MkaLib.facade.user.contractListRepositoryLocal,
            clock = get(),
        )
    }

    factory {
        // Both notifiers are objects, so every instance built here shares the same ones.
        ObserveScaOrPendingDeviceRegistrationUseCase(
            scaExpirationRefreshNotifier = ScaExpirationRefreshNotifier,
            contractListRepositoryLocal = MkaLib.facade.user.contractListRepositoryLocal,
            deeplinksRefreshNotifier = DeeplinksRefreshNotifier,
            getScaOrPendingDeviceRegistrationUseCase = get(),
            pendingDeviceRegistrationRepository = MkaLib.facade.deviceRegistration.pendingDeviceRegistrationRepository,
        )
    }

    factory {
        // The clock must also be bound in Koin, or resolution fails.
        GetScaOrPendingDeviceRegistrationUseCase(
            getScaExpirationDataUseCase = get(),
            pendingDeviceRegistrationRepository = MkaLib.facade.deviceRegistration.pendingDeviceRegistrationRepository,
            clock = get(),
        )
    }
}
