/*
 * Implements the device registration facade by handing out a pending-registration repository, a
 * local customer-device repository and a device registration use case. None of them is passed to a
 * constructor; each property is delegated to its own MkaKoin instance.
 */
package com.jaldavik.mobile.android.mka.facades.impls

import com.jaldavik.mobile.android.mka.MkaKoin
import com.jaldavik.mobile.android.mka.coredomain.repository.CustomerDeviceRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.PendingDeviceRegistrationRepository
import com.jaldavik.mobile.android.mka.domain.usecase.deviceregistration.RegisterDeviceUseCase
import com.jaldavik.mobile.android.mka.facades.DeviceRegistrationFacade

/**
 * Each property overrides a member of DeviceRegistrationFacade, so its name and type must stay in
 * step with that interface.
 */
class DeviceRegistrationFacadeImpl : DeviceRegistrationFacade {

    override val pendingDeviceRegistrationRepository: PendingDeviceRegistrationRepository by MkaKoin()
    override val customerDeviceRepositoryLocal: CustomerDeviceRepositoryLocal by MkaKoin()
    override val registerDeviceUseCase: RegisterDeviceUseCase by MkaKoin()
}
