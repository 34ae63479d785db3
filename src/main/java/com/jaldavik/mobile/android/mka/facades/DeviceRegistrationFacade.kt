/*
 * Groups the device registration use case with the local customer device repository and the
 * pending registration repository, so callers get all three from one object; the interface sets no
 * order for using them.
 */
package com.jaldavik.mobile.android.mka.facades

import com.jaldavik.mobile.android.mka.coredomain.repository.CustomerDeviceRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.PendingDeviceRegistrationRepository
import com.jaldavik.mobile.android.mka.domain.usecase.deviceregistration.RegisterDeviceUseCase

interface DeviceRegistrationFacade {
    val customerDeviceRepositoryLocal: CustomerDeviceRepositoryLocal
    val pendingDeviceRegistrationRepository: PendingDeviceRegistrationRepository
    val registerDeviceUseCase: RegisterDeviceUseCase
}
