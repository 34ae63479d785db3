/*
 * Asks the server whether account alerts are allowed and caches the answer as a Boolean in the
 * key-value store, but only while the account alert notification channel is enabled. Any failed
 * check stores false, so readers of the key see alerts as not allowed until a later check
 * succeeds. When the channel is off nothing is written and the previous value stays.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.accountalert

import com.jaldavik.mobile.android.core.types.Key
import com.jaldavik.mobile.android.mka.domain.model.accountalert.AccountAlertCheckStateResponse
import com.jaldavik.mobile.android.mka.coredomain.repository.KeyValueRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRepository
import com.jaldavik.mobile.android.mka.domain.usecase.CheckNotificationEnabledUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.strings.O

class AccountAlertCheckStateUseCase(
    private val repository: AccountAlertRepository,
    private val keyValueRepositoryLocal: KeyValueRepositoryLocal,
    private val checkNotificationEnabledUseCase: CheckNotificationEnabledUseCase
) {
    suspend fun execute() {
        withContext(Dispatchers.IO) {

            if (!checkNotificationEnabledUseCase.execute(channelId = CheckNotificationEnabledUseCase.ACCOUNT_ALERT_CHANNEL_ID)) {
                return@withContext
            }

            val result = repository.checkSupportState()

            // getOrThrow is reached only after isSuccess, and the allowed flag of the response
            // data becomes the stored value.
            if (result.isSuccess) {
                val response = result.getOrThrow()
                val isSupported = (response.data as AccountAlertCheckStateResponse).allowed
                keyValueRepositoryLocal.put(
                    scope = ACCOUNT_ALERT_SCOPE,
                    key = ACCOUNT_ALERT_ALLOWED_KEY,
                    value = isSupported
                )
            } else {
                keyValueRepositoryLocal.put(
                    scope = ACCOUNT_ALERT_SCOPE,
                    key = ACCOUNT_ALERT_ALLOWED_KEY,
                    value = false
                )
            }
        }
    }
    companion object {
        val ACCOUNT_ALERT_SCOPE: String = O.a(6721)
        /**
         * Both branches write this key under the same scope, and the boxed Boolean class is passed
         * through javaObjectType.
         */
        val ACCOUNT_ALERT_ALLOWED_KEY = Key<Boolean>("accountAlertSupportState", false, Boolean::class.javaObjectType)
    }
}
