/*
 * Merges a partial update into one account's stored setting and saves it. The current record is
 * loaded, or a blank one is built for a new account. Each supplied argument then replaces its
 * field, and the whole record is written back. Arguments left at their null default keep the
 * stored value, so callers pass only the fields they change.
 */
package com.jaldavik.mobile.android.mka.domain.usecase.account

import com.jaldavik.mobile.android.Maybe
import com.jaldavik.mobile.android.getOrDefault
import com.jaldavik.mobile.android.mka.domain.model.account.AccountSetting
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.repository.AccountSettingsRepositoryLocal
import com.jaldavik.mobile.android.model.Amount
import org.threeten.bp.LocalDateTime

class UpsertAccountSettingUseCase(
    private val accountSettingsRepositoryLocal: AccountSettingsRepositoryLocal
) {
    /**
     * The two Boolean flags use plain nullability: null keeps the stored value, so this method
     * never sets them to null.
     */
    @Suppress("LongParameterList")
    suspend fun execute(
        accountId: String,
        isInvisible: Boolean? = null,
        isExcludedFromTotalBalance: Boolean? = null,
        accountTypeGroupingSortIndex: Maybe<Int?>? = null,
        accountHolderGroupingSortIndex: Maybe<Int?>? = null,
        latestReadTurnoverSortId: Maybe<Turnover.SortId?>? = null,
        latestRetrievedTurnoverSortId: Maybe<Turnover.SortId?>? = null,
        lastRefreshTurnoverMostRecentTimestamp: Maybe<LocalDateTime?>? = null,
        turnoversRefreshedAt: Maybe<LocalDateTime?>? = null,
        earmarkedBalance: Maybe<Amount?>? = null,
        saldoRefreshedAt: Maybe<LocalDateTime?>? = null
    ) {
        // An account with no stored setting starts from the AccountSetting(accountId) defaults, so
        // the first upsert for an account creates its record.
        val oldSetting = accountSettingsRepositoryLocal
            .find(accountId = accountId)
            ?: AccountSetting(accountId = accountId)
        // copy leaves every field not listed here, such as accountId, unchanged. Each Maybe
        // argument is resolved by getOrDefault with the stored value as the fallback.
        val newSetting = oldSetting.copy(
            isInvisible = isInvisible ?: oldSetting.isInvisible,
            isExcludedFromTotalBalance = isExcludedFromTotalBalance ?: oldSetting.isExcludedFromTotalBalance,
            accountTypeGroupingSortIndex = accountTypeGroupingSortIndex.getOrDefault(oldSetting.accountTypeGroupingSortIndex),
            accountHolderGroupingSortIndex = accountHolderGroupingSortIndex.getOrDefault(oldSetting.accountHolderGroupingSortIndex),
            latestReadTurnoverSortId = latestReadTurnoverSortId.getOrDefault(oldSetting.latestReadTurnoverSortId),
            latestRetrievedTurnoverSortId = latestRetrievedTurnoverSortId.getOrDefault(oldSetting.latestRetrievedTurnoverSortId),
            lastRefreshTurnoverMostRecentTimestamp = lastRefreshTurnoverMostRecentTimestamp.getOrDefault(oldSetting.lastRefreshTurnoverMostRecentTimestamp),
            turnoversRefreshedAt = turnoversRefreshedAt.getOrDefault(oldSetting.turnoversRefreshedAt),
            saldoRefreshedAt = saldoRefreshedAt.getOrDefault(oldSetting.saldoRefreshedAt),
            earmarkedBalance = earmarkedBalance.getOrDefault(oldSetting.earmarkedBalance),
        )
        accountSettingsRepositoryLocal.save(newSetting)
    }
}
