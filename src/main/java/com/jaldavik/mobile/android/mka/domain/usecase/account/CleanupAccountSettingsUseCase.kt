/*
 * Hands the list of account ids, named as those to keep, to deleteAll on the local account
 * settings repository as one suspend call.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.account

import com.jaldavik.mobile.android.mka.domain.repository.AccountSettingsRepositoryLocal

class CleanupAccountSettingsUseCase(
    private val accountSettingsRepositoryLocal: AccountSettingsRepositoryLocal
) {
    suspend fun execute(accountIdsToKeep: List<String>) {
        accountSettingsRepositoryLocal.deleteAll(accountIdsToKeep)
    }
}
