/*
 * Keeps per-account visibility, grouping order, turnover read and refresh markers and an earmarked
 * amount in persistence form. It converts from and to the domain AccountSetting one field at a
 * time.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.account

import com.jaldavik.mobile.android.mka.domain.model.account.AccountSetting
import com.jaldavik.mobile.android.mka.persistence.entities.common.AmountEntity
import org.threeten.bp.LocalDateTime

data class AccountSettingEntity(
    val accountId: String,
    val isInvisible: Boolean,
    val isExcludedFromBalance: Boolean,
    val accountTypeGroupingSortIndex: Int?,
    val accountHolderGroupingSortIndex: Int?,
    val latestReadTurnoverSortId: SortIdEntity?,
    val latestRetrievedTurnoverSortId: SortIdEntity?,
    val lastRefreshTurnoverMostRecentTimestamp: LocalDateTime?,
    val turnoversRefreshedAt: LocalDateTime?,
    val saldoRefreshedAt: LocalDateTime?,
    val earmarkedBalance: AmountEntity?,
) {
    /**
     * Optional nested values are wrapped only when present, so a null sort id or earmarked balance
     * stays null. The domain's isExcludedFromTotalBalance is kept here as isExcludedFromBalance.
     */
    constructor(accountSettings: AccountSetting) : this(
        accountId = accountSettings.accountId,
        isInvisible = accountSettings.isInvisible,
        isExcludedFromBalance = accountSettings.isExcludedFromTotalBalance,
        accountTypeGroupingSortIndex = accountSettings.accountTypeGroupingSortIndex,
        accountHolderGroupingSortIndex = accountSettings.accountHolderGroupingSortIndex,
        latestReadTurnoverSortId = accountSettings.latestReadTurnoverSortId?.let { SortIdEntity(it) },
        latestRetrievedTurnoverSortId = accountSettings.latestRetrievedTurnoverSortId?.let { SortIdEntity(it) },
        lastRefreshTurnoverMostRecentTimestamp = accountSettings.lastRefreshTurnoverMostRecentTimestamp,
        turnoversRefreshedAt = accountSettings.turnoversRefreshedAt,
        saldoRefreshedAt = accountSettings.saldoRefreshedAt,
        earmarkedBalance = accountSettings.earmarkedBalance?.let { AmountEntity(it) },
    )

    /**
     * Reverses the secondary constructor field for field. A field added to one direction must also
     * be added to the other, or a round trip through this class drops it.
     */
    fun toDomainModel() = AccountSetting(
        accountId = accountId,
        isInvisible = isInvisible,
        isExcludedFromTotalBalance = isExcludedFromBalance,
        accountTypeGroupingSortIndex = accountTypeGroupingSortIndex,
        accountHolderGroupingSortIndex = accountHolderGroupingSortIndex,
        latestReadTurnoverSortId = latestReadTurnoverSortId?.toSortId(),
        latestRetrievedTurnoverSortId = latestRetrievedTurnoverSortId?.toSortId(),
        lastRefreshTurnoverMostRecentTimestamp = lastRefreshTurnoverMostRecentTimestamp,
        turnoversRefreshedAt = turnoversRefreshedAt,
        saldoRefreshedAt = saldoRefreshedAt,
        earmarkedBalance = earmarkedBalance?.toDomainModel(),
    )
}
