/*
 * Copies the customer devices held by the HBCI data manager into the local MKA repository,
 * skipping any whose bank code and login name pair is already stored there. Exceptions from
 * reading either source or from saving become Result.failure.
 */
package com.jaldavik.mobile.android.hybridbanking.deviceregistration

import com.jaldavik.mobile.android.DataManagerProvider
import com.jaldavik.mobile.android.mka.coredomain.repository.CustomerDeviceRepositoryLocal
import com.jaldavik.smob.android.data.DataManager

class SyncHbciCustomerDevicesToMkaUseCase(
    private val customerDeviceRepositoryLocal: CustomerDeviceRepositoryLocal,
    dataManagerProvider: DataManagerProvider,
) {
    private val dataManager: DataManager by dataManagerProvider

    suspend fun execute(): Result<Unit> =
        runCatching {
            val hbciDevices = dataManager.allCustomerDevices
            // The stored devices are read once, so two HBCI devices that share a pair are both
            // saved.
            val mkaDevices = customerDeviceRepositoryLocal.all()
            for (device in hbciDevices) {
                val deviceAlreadySaved =
                    mkaDevices.any {
                        it.bankCode == device.bankCode && it.loginName == device.loginName
                    }
                if (!deviceAlreadySaved) {
                    customerDeviceRepositoryLocal.save(device)
                }
            }
        }
}
