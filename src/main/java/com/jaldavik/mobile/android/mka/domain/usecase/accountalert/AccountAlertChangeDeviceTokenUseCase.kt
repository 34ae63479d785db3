/*
 * Sends a new push device token to the server for an existing account alert registration. The call
 * is skipped when there is no registration or the token has not changed, and the token is stored
 * locally only after the server accepts it.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.accountalert

import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRepository
import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.AccountAlertRequestRepositoryLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountAlertChangeDeviceTokenUseCase(
    private val accountAlertRepository: AccountAlertRepository,
    private val accountAlertRepositoryLocal: AccountAlertRepositoryLocal,
    private val accountAlertRequestRepositoryLocal: AccountAlertRequestRepositoryLocal
) {
    suspend fun execute() {
      withContext(Dispatchers.IO) {
          val storedAccountAlertRegistration = accountAlertRepositoryLocal.getAccountAlertRegistration() ?: return@withContext
          val request = accountAlertRequestRepositoryLocal.getAccountAlertChangeDeviceTokenRequest(storedAccountAlertRegistration.deviceId)

          val storedDeviceToken = accountAlertRepositoryLocal.getDeviceToken()
          // Equal tokens mean the server already holds this one, so no request is sent.
          if (request.deviceToken == storedDeviceToken) return@withContext

          val response = accountAlertRepository.changeDeviceToken(request)

          if (response.isSuccess) {
              // Saving only on success keeps the old stored token after a failure, so the next
              // execute sees a mismatch and tries again.
              accountAlertRepositoryLocal.saveChangedDeviceToken(request.deviceToken)
          }
      }
    }
}
