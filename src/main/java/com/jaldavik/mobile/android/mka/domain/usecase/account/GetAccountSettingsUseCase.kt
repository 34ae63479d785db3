package com.jaldavik.mobile.android.mka.domain.usecase.account

import com.jaldavik.mobile.android.mka.domain.model.account.AccountSetting
import com.jaldavik.mobile.android.mka.domain.repository.AccountSettingsRepositoryLocal

/**
 * [UseCase] that allows you to read [AccountSetting] by account id.
 */
class GetAccountSettingsUseCase(
    private val accountSettingsRepositoryLocal: AccountSettingsRepositoryLocal
) {
    /**
     * Returns null when the repository finds no setting stored for this account id.
     */
    suspend fun execute(accountId: String): AccountSetting? {
        return accountSettingsRepositoryLocal.find(accountId)
    }
}
