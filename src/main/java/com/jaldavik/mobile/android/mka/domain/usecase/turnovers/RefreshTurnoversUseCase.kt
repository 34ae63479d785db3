package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.Maybe
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mka.domain.foreigninstitute.models.ForeignInstituteLoginData
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverRange
import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.repository.TurnoversRepository
import com.jaldavik.mobile.android.mka.domain.repository.TurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.account.UpsertAccountSettingUseCase
import com.jaldavik.mobile.android.model.Amount

/**
 * Refresh the offline store for the given time range
 */
abstract class RefreshTurnoversUseCase<T : Turnover>(
    private val turnoversRepositoryLocal: TurnoversRepositoryLocal<T>,
    private val turnoversRepository: TurnoversRepository<T>,
    private val upsertAccountSettingUseCase: UpsertAccountSettingUseCase,
    private val clock: SFClock
) {

    class RefreshTurnoversResult<T : Turnover>(
        val dataResponse: DataResponse<List<T>>,
        val hasNewTurnovers: Boolean
    )

    suspend fun execute(
        accountId: String,
        securityMethod: SecurityMethodSelection?,
        range: TurnoverRange,
        foreignInstituteLoginData: ForeignInstituteLoginData? = null,
        onlyIfEmpty: Boolean = true
    ): Result<RefreshTurnoversResult<T>> {

        return try {
            // only refresh turnover enteries if the store
            // for this account is empty
            val topTurnovers = turnoversRepositoryLocal.top(
                accountId = accountId,
                limit = 1
            )
            val oldTurnover = topTurnovers.firstOrNull()

            // No request is made here; the caller gets empty data and no new turnovers.
            if (onlyIfEmpty && oldTurnover != null) {
                Result.success(
                    RefreshTurnoversResult(
                        dataResponse = DataResponse(emptyList()),
                        hasNewTurnovers = false
                    )
                )
            } else {
                // The top entry is read before saving, so the newness check compares against the
                // store's previous state.
                refresh(
                    accountId, securityMethod, range, foreignInstituteLoginData, oldTurnover
                )
            }
        } catch (t: Throwable) {
            Result.failure<RefreshTurnoversResult<T>>(t)
        }

    }

    private suspend fun refresh(
        accountId: String,
        securityMethod: SecurityMethodSelection?,
        range: TurnoverRange,
        foreignInstituteLoginData: ForeignInstituteLoginData? = null,
        oldTurnover: T?
    ): Result<RefreshTurnoversResult<T>> {
        // request new turnovers
        val turnoversResult = turnoversRepository.getTurnovers(
            accountId = accountId,
            securityMethod = securityMethod,
            range = range,
            foreignInstituteLoginData = foreignInstituteLoginData
        )

        // A failed request returns before the store or the account settings are touched.
        if (turnoversResult.isFailure) {
            return Result.failure(
                turnoversResult.exceptionOrNull()!!
            )
        }

        val turnovers = turnoversResult.getOrThrow()

        // if the repository holds giro turnovers, delete the old earmarked
        // turnovers of this account, unless the range is a date range
        // that does not include today
        val keepsEarmarked = turnoversRepositoryLocal is GiroTurnoversRepositoryLocal
                && ((range as? TurnoverRange.TurnoverDateRange)?.let {
                // Earmarked entries are deleted for every range except a date range that excludes
                // today, so a past-only request keeps the current earmarks.
                !it.includes(clock.today)
            } ?: false)
        if (turnoversRepositoryLocal is GiroTurnoversRepositoryLocal && !keepsEarmarked) {
            // Runs before save so the earmarked entries in the response replace the old ones
            // instead of being kept alongside them.
            turnoversRepositoryLocal.deleteEarmarked(accountId)
        }

        // sum of the amounts of all earmarked giro turnovers
        val earmarkedSum = turnovers.data
            .filterIsInstance(GiroTurnover::class.java)
            .filter { it.earmarked }
            .mapNotNull { it.amount }
            .reduceOrNull(Amount::plus)

        // None when no earmarked giro turnover with an amount was fetched, since reduceOrNull
        // gives null on an empty list.
        // The balance is left as it is when the current earmarks are kept.
        if (!keepsEarmarked) {
            upsertAccountSettingUseCase.execute(
                accountId = accountId,
                earmarkedBalance = if (earmarkedSum != null) Maybe.Some(earmarkedSum) else Maybe.None()
            )
        }

        // store the new turnovers
        turnoversRepositoryLocal.save(turnovers.data)

        // get top of the new store
        val newTurnover = turnoversRepositoryLocal.top(
            accountId = accountId,
            limit = 1
        ).firstOrNull()

        // set sortId of the settings to the top of the new store
        val newSortId = newTurnover?.sortId
        // Read after saving, so the sortId reflects the merged store and not only the fetched
        // data.
        upsertAccountSettingUseCase.execute(
            accountId = accountId,
            latestRetrievedTurnoverSortId = if (newSortId != null) Maybe.Some(newSortId) else Maybe.None()
        )

        // check if new turnovers are available
        val newData = turnovers.data.sortedWith(Turnover.displayComparator).firstOrNull()
        // False when both the old top and the newest fetched turnover are missing. With an empty
        // store, any fetched turnover counts as new; otherwise the newest fetched one must compare
        // greater than the old top.
        val hasNewTurnovers = (oldTurnover != null || newData != null)
                && (oldTurnover == null || newData != null && newData > oldTurnover)

        return Result.success(
            RefreshTurnoversResult(
                dataResponse = turnovers,
                hasNewTurnovers = hasNewTurnovers
            )
        )
    }
}
