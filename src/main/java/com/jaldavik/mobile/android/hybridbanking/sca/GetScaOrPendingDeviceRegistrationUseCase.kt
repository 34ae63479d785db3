/*
 * Picks at most one reminder to show: one for SCA access that expires soon, one for pending device
 * registrations, or none. It reads SCA expiry data and pending registrations once per call,
 * reduces each to a smallest days-left value, and compares them. Pending registrations win unless
 * SCA expires strictly sooner and within the threshold.
 */
package com.jaldavik.mobile.android.hybridbanking.sca

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.PendingDeviceRegistration
import com.jaldavik.mobile.android.mka.coredomain.repository.PendingDeviceRegistrationRepository
import org.threeten.bp.temporal.ChronoUnit

class GetScaOrPendingDeviceRegistrationUseCase(
    private val getScaExpirationDataUseCase: GetScaExpirationDataUseCase,
    private val pendingDeviceRegistrationRepository: PendingDeviceRegistrationRepository,
    private val clock: SFClock
) {

    /**
     * Two types of reminders:
     * - sca expires soon ==> SCA reminder
     * - device registration pending ==> Device registration reminder
     *
     * If both are true, we only show the SCA reminder if it expires sooner than the device registration
     * and the SCA expiration date is within SCA_EXPIRATION_DAYS_THRESHOLD days.
     */
    suspend fun execute(): Result {
        // A failed lookup becomes null here, so a failed SCA lookup is handled the same as having
        // no SCA data.
        val scaData = getScaExpirationDataUseCase.execute().getOrNull()
        val shouldShowScaReminderIfDataPresent = scaData?.let { data ->
            data.contractWithExpiringSca != null || data.hbciAccountsWithExpiringSca.isNotEmpty()
        } ?: false

        // Takes the smallest days-left across HBCI accounts and the contract's expiry date counted
        // from today; it is null if neither gives a value.
        val scaDaysLeft = scaData?.let { data ->
            (
                data.hbciAccountsWithExpiringSca.map { it.benutzer.hbciBenutzer.scaDaysLeft } +
                    data.contractWithExpiringSca?.scaExpiresAt?.let { scaExpiresAt ->
                        ChronoUnit.DAYS.between(clock.today, scaExpiresAt).toInt()
                    }
                ).filterNotNull().minOrNull()
        }

        val pendingDeviceRegistrations = pendingDeviceRegistrationRepository.get().values
        // A registration with no remaining days counts as 0, so SCA can then win only if its days
        // left are negative.
        val minimumDeviceRegistrationDaysLeft = pendingDeviceRegistrations.map { it.remainingDays ?: 0 }.minOrNull()

        return when {
            // Example: SCA 10 days and registration 20 days gives Sca (10 < 20 and 10 <= 14); SCA
            // 10 days and registration 5 days gives DeviceRegistration.
            scaData != null && shouldShowScaReminderIfDataPresent && pendingDeviceRegistrations.isNotEmpty() ->
                if ((scaDaysLeft ?: 0) < (minimumDeviceRegistrationDaysLeft ?: 0) &&
                    (scaDaysLeft ?: 0) <= SCA_EXPIRATION_DAYS_THRESHOLD
                ) {
                    Result.Sca(scaData)
                } else {
                    Result.DeviceRegistration(pendingDeviceRegistrations)
                }

            // Reached when SCA needs no reminder or its data is missing.
            pendingDeviceRegistrations.isNotEmpty() ->
                Result.DeviceRegistration(pendingDeviceRegistrations)

            // Reached only when nothing is pending; a null scaDaysLeft counts as 0 and so passes
            // the threshold.
            scaData != null && shouldShowScaReminderIfDataPresent && (scaDaysLeft ?: 0) <= SCA_EXPIRATION_DAYS_THRESHOLD ->
                Result.Sca(scaData)

            else ->
                Result.None
        }
    }

    sealed class Result {
        object None : Result()
        data class Sca(val scaInfo: GetScaExpirationDataUseCase.ScaExpirationInfo) : Result()
        data class DeviceRegistration(val pendingRegistrations: Collection<PendingDeviceRegistration>) : Result()
    }

    companion object {
        /**
         * The limit is inclusive: 14 days left still shows the SCA reminder.
         */
        private const val SCA_EXPIRATION_DAYS_THRESHOLD = 14
    }
}
