/*
 * On each run, either renews the account alert registration, updates the device token, or
 * registers for the first time. The run stops early when the notification check returns false for
 * the account alert channel. If a registration is stored, the clock is checked against its
 * expiration and refresh dates. If none is stored, an allowed flag is read from key-value storage,
 * and registration happens only when that flag is true.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.accountalert

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.CheckNotificationEnabledUseCase

class AccountAlertUseCase(
    private val accountAlertRegisterUseCase: AccountAlertRegisterUseCase,
    private val changeDeviceTokenUseCase: AccountAlertChangeDeviceTokenUseCase,
    private val accountAlertRepositoryLocal: AccountAlertRepositoryLocal,
    private val keyValueRepositoryLocal: KeyValueRepositoryLocal,
    private val sfClock: SFClock,
    private val checkNotificationEnabledUseCase: CheckNotificationEnabledUseCase,
) {
    suspend fun execute() {

        // Only an explicit false stops the run.
        if (checkNotificationEnabledUseCase.execute(CheckNotificationEnabledUseCase.ACCOUNT_ALERT_CHANNEL_ID) == false) {
            return
        }

        val accountAlertRegistration = accountAlertRepositoryLocal.getAccountAlertRegistration()

        // Falls back to the allowed-state check when there is no stored registration
        // or the device token change yields no result.
        accountAlertRegistration?.let {
            val now = sfClock.now

            // Both conditions must hold. With 100 days left before expiration, 100 > 90, so only
            // the token change runs. With 80 days left and the refresh date already passed,
            // registration runs again.
            if (now.isAfter(it.expirationDate.minusDays(DAYS_BEFORE_EXPIRATION)) && now.isAfter(it.refreshRegistrationDate)) {
                accountAlertRegisterUseCase.execute()
            } else {
                changeDeviceTokenUseCase.execute()
            }
        } ?: run {

            val isAccountAlertAllowed =
                keyValueRepositoryLocal.get(
                    AccountAlertCheckStateUseCase.ACCOUNT_ALERT_SCOPE,
                    AccountAlertCheckStateUseCase.ACCOUNT_ALERT_ALLOWED_KEY,
                ) as Boolean

            if (isAccountAlertAllowed) {
                accountAlertRegisterUseCase.execute()
            }
        }
    }

    companion object {
        /**
         * A stored registration becomes due for renewal this many days before it expires.
         */
        private const val DAYS_BEFORE_EXPIRATION: Long = 90
    }
}
