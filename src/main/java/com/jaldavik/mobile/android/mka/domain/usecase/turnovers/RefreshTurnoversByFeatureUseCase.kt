package com.jaldavik.mobile.android.mka.domain.usecase.turnovers

import com.jaldavik.mobile.android.Maybe
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.coredomain.accountfeature.AccountFeatureConfigId
import com.jaldavik.mobile.android.mka.coredomain.accountfeature.AccountFeatureConfigParser
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.provider.AppConfig
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodSelectionRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.turnoverrange.AvoidTanDecisionResolver
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverRange
import com.jaldavik.mobile.android.mka.domain.repository.PaymentTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.domain.usecase.account.GetAccountSettingsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.UpsertAccountSettingUseCase

import kotlinx.coroutines.runBlocking

import org.threeten.bp.temporal.ChronoUnit

/**
 * Checks the available features of the given account and select the correct refresh usecase
 */
class RefreshTurnoversByFeatureUseCase(
    private val avoidTanDecisionResolver: AvoidTanDecisionResolver,
    private val giroUseCase: RefreshGiroTurnoversUseCase,
    private val creditUseCase: RefreshCreditTurnoversUseCase,
    private val paymentUseCase: RefreshPaymentTurnoversUseCase,
    private val paymentRepoLocal: PaymentTurnoversRepositoryLocal,
    private val getAccountLocalUseCase: GetAccountLocalUseCase,
    private val getAccountSettingsUseCase: GetAccountSettingsUseCase,
    private val upsertAccountSettingUseCase: UpsertAccountSettingUseCase,
    private val parser: AccountFeatureConfigParser,
    private val appConfig: AppConfig,
    private val clock: SFClock,
    private val securityMethodSelectionRepositoryLocal: SecurityMethodSelectionRepositoryLocal
) {

    /**
     * Checks the available features of the given account and select the correct refresh usecase
     * @param accountId An identifier that identifies the account
     * @param onlyIfEmpty Passed on to the selected refresh usecase.
     * @param turnoverRange Defines the amount of days for which turnovers should be returned. If null the usecase will determine the best option based on available features.
     * @param checkIfRefreshIsNecessary If true, this method returns early (with an empty result DataResponse) if the most recent turnover timestamp has not changed since the last refresh
     */
    suspend fun execute(
        accountId: String,
        onlyIfEmpty: Boolean,
        turnoverRange: TurnoverRange? = null,
        checkIfRefreshIsNecessary: Boolean = true
    ): Result<RefreshTurnoversUseCase.RefreshTurnoversResult<out Turnover>> {
        return try {
            // A missing account is thrown here and returned as a failed Result by the catch below.
            val account = getAccountLocalUseCase.execute(accountId)
                ?: throw MkaError.Unknown("Could not load account $accountId")

            execute(account, onlyIfEmpty, turnoverRange, checkIfRefreshIsNecessary)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    /**
     * Checks the available features of the given account and select the correct refresh usecase
     * @param account An account data that contains accountId & FeatureList (depends on loading mode)
     * @param onlyIfEmpty Passed on to the selected refresh usecase.
     * @param turnoverRange Defines the amount of days for which turnovers should be returned. If null the usecase will determine the best option based on available features.
     * @param checkIfRefreshIsNecessary If true, this method returns early (with an empty result DataResponse) if the most recent turnover timestamp has not changed since the last refresh
     */
    suspend fun execute(
        account: Account,
        onlyIfEmpty: Boolean,
        turnoverRange: TurnoverRange? = null,
        checkIfRefreshIsNecessary: Boolean = true
    ): Result<RefreshTurnoversUseCase.RefreshTurnoversResult<out Turnover>> {
        // Every throwable, including errors from the selected refresh use case, is returned as a
        // failed Result rather than thrown.
        return try {
            // The checks run in this order, so an account with several turnover features is always
            // refreshed as giro first, then credit card, then payment.
            val (refreshUseCase, type) = if (account.hasFeature(AccountFeatureType.GIRO_TURNOVER)) {
                giroUseCase to AccountFeatureType.GIRO_TURNOVER
            } else if (account.hasFeature(AccountFeatureType.CC_TURNOVER)) {
                creditUseCase to AccountFeatureType.CC_TURNOVER
            } else if (account.hasFeature(AccountFeatureType.PAYMENT_TURNOVER)) {
                paymentUseCase to AccountFeatureType.PAYMENT_TURNOVER
            } else {
                throw MkaError.Unknown("The account does not support any known turnover features")
            }

            if (checkIfRefreshIsNecessary) {
                val setting = getAccountSettingsUseCase.execute(account.accountId)
                val lastRefreshTurnoverMostRecentTimestamp = setting?.lastRefreshTurnoverMostRecentTimestamp

                // An explicit range always forces a refresh. Only the automatic range is skipped
                // when the account's most recent turnover timestamp equals the one stored after
                // the last successful refresh. A null account timestamp never matches the stored
                // non-null value, so that case refreshes.
                if (turnoverRange == null && lastRefreshTurnoverMostRecentTimestamp != null) {
                    if (account.turnoverMostRecentTimestamp == lastRefreshTurnoverMostRecentTimestamp) {
                        // Return early if the timestamps have not changed.
                        return Result.success(
                            RefreshTurnoversUseCase.RefreshTurnoversResult(
                                DataResponse(emptyList()),
                                false
                            )
                        )
                    }
                }
            }

            // Foreign accounts refresh without a security method selection.
            val selection = if (account.foreignAccount) {
                // No security method for foreign accounts
                null
            } else {
                securityMethodSelectionRepositoryLocal.get()
            }

            val range = turnoverRange ?: createTurnoverRange(account, type)

            val result = refreshUseCase.execute(
                account.accountId,
                selection,
                range,
                null,
                onlyIfEmpty
            )

            // The settings are written only after a successful refresh, so after a failure the
            // stored timestamp stays old and the next call refreshes again.
            if (result.isSuccess) {
                val turnoverMostRecentTimestamp = account.turnoverMostRecentTimestamp
                upsertAccountSettingUseCase.execute(
                    accountId = account.accountId,
                    lastRefreshTurnoverMostRecentTimestamp = if (turnoverMostRecentTimestamp != null) {
                        Maybe.Some(turnoverMostRecentTimestamp)
                    } else {
                        Maybe.None()
                    },
                    turnoversRefreshedAt = Maybe.Some(clock.now),
                )
            }

            result
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    private suspend fun createTurnoverRange(account: Account, featureType: AccountFeatureType): TurnoverRange {
        val setting = getAccountSettingsUseCase.execute(account.accountId)
        val turnoversRefreshedAt = setting?.turnoversRefreshedAt
        val daysSinceLastRefresh: TurnoverRange.TurnoverDays? = if (turnoversRefreshedAt == null) {
            null
        } else {
            val defaultTurnoverRange = TurnoverRange.TurnoverDays(appConfig.defaultTurnoverDays())
            val requestedDaysOffset = getRequestedDaysOffset(account)
            // The offset moves the start back so days before the last refresh are loaded again.
            // For example, a giro account refreshed 3 days ago gives 3 + 7 = 10 days, and any
            // other account gives 3 + 1 = 4.
            val daysBetween = ChronoUnit.DAYS.between(
                turnoversRefreshedAt.toLocalDate().minusDays(requestedDaysOffset),
                clock.now.toLocalDate()
            ).toInt()
            // A gap within the default is loaded as is. For a longer gap, the avoid-TAN decision
            // is read only here: if it is true the range is capped at the default, otherwise the
            // full gap is loaded.
            if (daysBetween <= defaultTurnoverRange.turnoverDays) {
                TurnoverRange.TurnoverDays(daysBetween)
            } else if (runBlocking { avoidTanDecisionResolver.getAvoidTanUserDecision() }) {
                defaultTurnoverRange
            } else {
                TurnoverRange.TurnoverDays(daysBetween)
            }
        }

        // The feature's minimum, or the app default, is used when the config has no value. A
        // non-Int config value makes the cast throw, and execute returns that as a failed Result.
        var daysToLoad = parser.getFirstConfigValue(
            account.featureList,
            featureType,
            AccountFeatureConfigId.TURNOVER_DAYS_MIN_VALUE
        ) as Int? ?: appConfig.defaultTurnoverDays()

        if (featureType == AccountFeatureType.PAYMENT_TURNOVER) {
            // Without any stored payment turnovers, load the configured maximum of days
            val paymentTurnoverCount = paymentRepoLocal.count()
            // The maximum replaces the minimum only when the local payment store is empty and the
            // feature configures a maximum.
            if (paymentTurnoverCount == 0) {
                val maxDaysForPaymentAccount = parser.getFirstConfigValue(
                    account.featureList,
                    featureType,
                    AccountFeatureConfigId.TURNOVER_DAYS_MAX_VALUE
                ) as Int?

                if (maxDaysForPaymentAccount != null) {
                    daysToLoad = maxDaysForPaymentAccount
                }
            }
        }

        // The gap since the last refresh wins whenever a refresh time is stored. The feature
        // minimum, or the payment maximum, applies only when nothing has been refreshed yet.
        return daysSinceLastRefresh ?: TurnoverRange.TurnoverDays(daysToLoad)
    }

    private fun getRequestedDaysOffset(account: Account): Long {
        return if (account.hasFeature(AccountFeatureType.GIRO_TURNOVER)) {
            // calculate an offset for giro accounts
            7L
        } else {
            // for all other accounts we use an offset of 1 day
            1L
        }
    }

}
