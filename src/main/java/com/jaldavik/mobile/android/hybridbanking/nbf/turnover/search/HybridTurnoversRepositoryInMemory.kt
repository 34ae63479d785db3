/*
 * Builds and caches in memory a per-account list of hybrid turnovers, merged from MKA turnovers
 * loaded through use cases and HBCI turnovers loaded through DataManager. init must run before get
 * returns anything. Each init call replaces the whole cached map, for one account or for all
 * accounts. Within an account, MKA turnovers come first, followed by HBCI turnovers booked before
 * the oldest MKA turnover, with the total capped by an optional limit. Any exception becomes a
 * failed Result, and the previous map then stays unchanged.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.search

import com.jaldavik.mobile.android.banking.IListDto
import com.jaldavik.mobile.android.banking.blcturnover.BLCTurnoverListDto
import com.jaldavik.mobile.android.banking.creditturnover.CreditTurnoverListDto
import com.jaldavik.mobile.android.banking.giroturnover.GiroTurnoverListDto
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountUseCase
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountsUseCase
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnoverHbciFactory
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnoverMkaFactory
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.usecase.account.GetAccountSettingsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadLocalTurnoversByFeatureUseCase
import com.jaldavik.smob.android.data.DataManager
import kotlinx.coroutines.flow.first
import org.threeten.bp.LocalDate

class HybridTurnoversRepositoryInMemory(
    private val getHybridAccountsUseCase: GetHybridAccountsUseCase,
    private val getHybridAccountUseCase: GetHybridAccountUseCase,
    private val getAccountSettingsUseCase: GetAccountSettingsUseCase,
    private val loadLocalTurnoversByFeatureUseCase: LoadLocalTurnoversByFeatureUseCase,
    private val hybridTurnoverMkaFactory: HybridTurnoverMkaFactory,
    private val hybridTurnoverHbciFactory: HybridTurnoverHbciFactory,
    private val dataManager: DataManager,
) {
    /**
     * Replaced as a whole by init, so initialising a single account drops the entries of every
     * other account.
     */
    private var hybridTurnovers: Map<HybridAccount.Id, List<HybridTurnover>> = emptyMap()

    fun get(): Map<HybridAccount.Id, List<HybridTurnover>> = hybridTurnovers

    /**
     * Returns an empty list both for unknown accounts and before any successful init.
     */
    fun get(accountId: HybridAccount.Id): List<HybridTurnover> = hybridTurnovers[accountId].orEmpty()

    suspend fun init(
        accountId: HybridAccount.Id? = null,
        limit: Int? = null,
    ): Result<Unit> =
        runCatching {
            hybridTurnovers =
                when (accountId) {
                    // Only the first emission of the accounts flow is used.
                    null -> initForAllAccounts(limit)
                    else -> mapOf(accountId to initForAccount(accountId, limit))
                }
        }

    private suspend fun initForAllAccounts(limit: Int?): Map<HybridAccount.Id, List<HybridTurnover>> =
        getHybridAccountsUseCase.execute().first().associate { account ->
            account.id to initForAccount(account.id, limit)
        }

    private suspend fun initForAccount(
        accountId: HybridAccount.Id,
        limit: Int?,
    ): List<HybridTurnover> {
        // A failure here throws up to init's runCatching, so one failing account fails the whole
        // all-accounts init.
        val account = getHybridAccountUseCase.execute(accountId).getOrThrow()

        if (!account.supportsMkaTurnovers) {
            // no MKA turnovers available, only HBCI
            return when {
                // No MKA cutoff date exists here, so no HBCI turnover is dropped by date and the
                // limit is passed through to DataManager.
                accountId.hbciAccountIdOrNull != null -> {
                    loadHbciTurnovers(
                        accountId = accountId,
                        limit = limit,
                        oldestMkaTurnoverDate = null,
                    )
                }

                else -> emptyList()
            }
        } else {
            // MKA turnovers available, could have HBCI turnovers too
            val mkaData = loadMkaTurnovers(accountId.mkaIdOrThrow, limit)

            var currentTurnoverCount = mkaData.turnovers.size
            // Example: with limit 10 and 4 MKA turnovers, HBCI turnovers are loaded and at most 6
            // are appended. With 10 MKA turnovers, HBCI loading is skipped.
            val shouldLoadHbci = limit == null || currentTurnoverCount < limit
            val hbciData =
                when {
                    shouldLoadHbci && accountId.hbciAccountIdOrNull != null -> {
                        loadHbciTurnovers(
                            accountId = accountId,
                            oldestMkaTurnoverDate = mkaData.oldestMkaTurnoverDate,
                            limit = limit,
                        )
                    }

                    else -> emptyList()
                }

            return mkaData.turnovers.map {
                hybridTurnoverMkaFactory.of(
                    turnover = it,
                    accountId = accountId,
                    latestReadSortId = mkaData.latestReadSortId,
                )
            } + (
                // limit HBCI turnovers by overall limit again
                if (limit != null) {
                    // This is needed because the HBCI load ignores the limit whenever a MKA cutoff
                    // date exists.
                    hbciData.take(limit - currentTurnoverCount)
                } else {
                    hbciData
                }
            )
        }
    }

    /**
     * Carries the MKA turnovers together with the two values that the merge and the HBCI date
     * cutoff need.
     */
    private class MkaTurnoverDataHolder(
        val turnovers: List<Turnover>,
        val latestReadSortId: Turnover.SortId?,
        val oldestMkaTurnoverDate: LocalDate?,
    )

    private suspend fun loadMkaTurnovers(
        accountId: String,
        limit: Int?,
    ): MkaTurnoverDataHolder {
        val accountSetting = getAccountSettingsUseCase.execute(accountId)
        val turnovers = loadLocalTurnoversByFeatureUseCase.execute(accountId, limit).getOrThrow()

        return MkaTurnoverDataHolder(
            turnovers = turnovers,
            latestReadSortId = accountSetting?.latestReadTurnoverSortId,
            oldestMkaTurnoverDate = turnovers.minByOrNull { it.sortId }?.bookingDate,
        )
    }

    private fun loadHbciTurnovers(
        accountId: HybridAccount.Id,
        oldestMkaTurnoverDate: LocalDate?,
        limit: Int?,
    ): List<HybridTurnover> {
        val hbciAccountId = accountId.hbciAccountIdOrThrow
        // An unknown HBCI account yields no turnovers rather than an error.
        val hbciAccount = dataManager.getKonto(hbciAccountId) ?: return emptyList()

        return dataManager
            .loadUmsaetzeInRangeForSearch(
                hbciAccountId,
                null,
                true,
                0,
                if (oldestMkaTurnoverDate != null) 0 else limit ?: 0,
            ).filter {
                // filter all turnovers that are older than the oldest MKA turnover
                val date = getDate(it)
                // The comparison is strict, so HBCI turnovers on the same day as the oldest MKA
                // turnover are dropped. Turnovers of unknown type are kept.
                if (date != null && oldestMkaTurnoverDate != null) {
                    date.isBefore(oldestMkaTurnoverDate)
                } else {
                    true
                }
            }.map {
                hybridTurnoverHbciFactory.of(
                    turnover = it,
                    accountId = accountId,
                    account = hbciAccount,
                )
            }
    }

    /**
     * LocalDate.parse expects ISO yyyy-MM-dd. An unparsable date throws, and init's runCatching
     * turns that into a failed Result.
     */
    private fun getDate(it: IListDto): LocalDate? =
        when (it) {
            is GiroTurnoverListDto -> LocalDate.parse(it.bookingDate)
            is CreditTurnoverListDto -> LocalDate.parse(it.bookingDate)
            is BLCTurnoverListDto -> LocalDate.parse(it.bookingDate)
            else -> null
        }
}
