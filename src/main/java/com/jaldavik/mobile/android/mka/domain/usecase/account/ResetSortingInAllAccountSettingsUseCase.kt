/*
 * Clears one of the two grouping sort indexes on every stored account setting, keeps the other,
 * and saves all the copies back in one call.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.account

import com.jaldavik.mobile.android.mka.domain.repository.AccountSettingsRepositoryLocal

class ResetSortingInAllAccountSettingsUseCase(
    private val accountSettingsRepositoryLocal: AccountSettingsRepositoryLocal
) {
    suspend fun execute(resetSortingForHolder: Boolean) {
        val all = accountSettingsRepositoryLocal.all()
        // True keeps accountTypeGroupingSortIndex and nulls accountHolderGroupingSortIndex, false
        // does the reverse; e.g. type 2, holder 5 with true gives type 2, holder null.
        val result = all.map { setting ->
            setting.copy(
                accountTypeGroupingSortIndex = setting.accountTypeGroupingSortIndex
                    .takeIf { resetSortingForHolder },
                accountHolderGroupingSortIndex = setting.accountHolderGroupingSortIndex
                    .takeIf { !resetSortingForHolder }
            )
        }
        accountSettingsRepositoryLocal.save(result)
    }
}
