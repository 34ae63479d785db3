/*
 * Holds per-account display flags, grouping sort positions, turnover read and retrieval markers,
 * refresh timestamps and an earmarked amount.
 */
package com.jaldavik.mobile.android.mka.domain.model.account

import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.model.Amount
import org.threeten.bp.LocalDateTime

/**
 * Only accountId is required; every other field defaults to false or null, so changes can be made
 * with the data-class copy.
 */
data class AccountSetting(
    val accountId: String,
    val isInvisible: Boolean = false,
    val isExcludedFromTotalBalance: Boolean = false,
    val accountTypeGroupingSortIndex: Int? = null,
    val accountHolderGroupingSortIndex: Int? = null,
    val latestReadTurnoverSortId: Turnover.SortId? = null,
    val latestRetrievedTurnoverSortId: Turnover.SortId? = null,
    val lastRefreshTurnoverMostRecentTimestamp: LocalDateTime? = null,
    val turnoversRefreshedAt: LocalDateTime? = null,
    val saldoRefreshedAt: LocalDateTime? = null,
    val earmarkedBalance: Amount? = null
)
