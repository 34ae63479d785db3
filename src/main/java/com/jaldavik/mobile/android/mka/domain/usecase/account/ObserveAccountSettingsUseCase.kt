/*
 * Exposes the local repository's Flow of all account settings unchanged, so what and when
 * collectors receive is decided by observe alone.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.account

import com.jaldavik.mobile.android.mka.domain.model.account.AccountSetting
import com.jaldavik.mobile.android.mka.domain.repository.AccountSettingsRepositoryLocal
import kotlinx.coroutines.flow.Flow

class ObserveAccountSettingsUseCase(
    private val accountSettingsRepositoryLocal: AccountSettingsRepositoryLocal
) {
    fun execute(): Flow<List<AccountSetting>> {
        return accountSettingsRepositoryLocal.observe()
    }
}
