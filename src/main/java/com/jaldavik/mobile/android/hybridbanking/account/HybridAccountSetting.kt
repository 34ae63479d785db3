package com.jaldavik.mobile.android.hybridbanking.account

import com.jaldavik.mobile.android.mka.domain.model.account.AccountSetting

/**
 * The list settings of one hybrid account: visibility, whether it counts in the total balance,
 * its place in the group and owner sorting, and whether it has turnovers not yet read.
 */
data class HybridAccountSetting(
    val isInvisible: Boolean = false,
    val isExcludedFromTotalBalance: Boolean = false,
    val accountTypeGroupingSortIndex: Int? = null,
    val accountHolderGroupingSortIndex: Int? = null,
    val hasUnreadTurnover: Boolean = false,
) {
    companion object {
        /** Unread: a turnover was retrieved after the latest one the user has seen. */
        fun of(setting: AccountSetting): HybridAccountSetting {
            val retrieved = setting.latestRetrievedTurnoverSortId
            val read = setting.latestReadTurnoverSortId
            return HybridAccountSetting(
                isInvisible = setting.isInvisible,
                isExcludedFromTotalBalance = setting.isExcludedFromTotalBalance,
                accountTypeGroupingSortIndex = setting.accountTypeGroupingSortIndex,
                accountHolderGroupingSortIndex = setting.accountHolderGroupingSortIndex,
                hasUnreadTurnover = retrieved != null && (read == null || retrieved > read),
            )
        }
    }
}
