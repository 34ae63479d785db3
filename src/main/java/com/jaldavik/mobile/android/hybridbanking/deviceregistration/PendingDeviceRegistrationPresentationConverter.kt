/*
 * Turns domain pending registrations into presentation objects, ordered by remaining days. Each
 * entry is filled in with bank data looked up by bank code and a TAN method name from the data
 * manager.
 */
package com.jaldavik.mobile.android.hybridbanking.deviceregistration

import com.jaldavik.mobile.android.DataManagerProvider
import com.jaldavik.mobile.android.hybridbanking.setup.bankselection.FindBankForBlzUseCase
import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.PendingDeviceRegistration
import com.jaldavik.smob.android.data.DataManager

class PendingDeviceRegistrationPresentationConverter(
        private val findBankForBlzUseCase: FindBankForBlzUseCase,
        private val dataManagerProvider: DataManagerProvider
) {
    /**
     * Resolved through the provider's delegate each time it is read.
     */
    private val dataManager: DataManager by dataManagerProvider
    suspend fun convert(data: Collection<PendingDeviceRegistration>): List<PendingDeviceRegistrationPresentation> {
        // Registrations without remaining days sort last because they map to Int.MAX_VALUE, so
        // [null, 3, 10] becomes [3, 10, null].
        return data.sortedBy { it.remainingDays ?: Int.MAX_VALUE }.map {
            // Looked up one registration at a time; if no bank is found, isSparkasse is false and
            // instituteName is null.
            val bank = findBankForBlzUseCase.execute(it.id.bankCode)
            PendingDeviceRegistrationPresentation(
                    id = it.id,
                    tanMethodName = dataManager.findBenutzer(it.id.bankCode, it.id.loginName)?.tanVerfahrenName ?: "",
                    isSparkasse = bank?.isSparkasse ?: false,
                    instituteName = bank?.name,
                    remainingDays = it.remainingDays
            )
        }
    }
}
