/*
 * Refreshes the dashboard's accounts and turnovers in one pass. It reads local balances, fetches
 * contracts and accounts, and starts review, icon, category and tag refreshes concurrently. It
 * then records which balances changed, rebuilds and updates the HBCI accounts, and refreshes
 * turnovers for visible accounts that support them. Messages and errors are gathered into a
 * Result. Early failures return a partial Result inside a successful kotlin.Result rather than a
 * failure, and the quicklaunch updates run after every refresh.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import androidx.appcompat.app.AppCompatActivity
import com.jaldavik.mobile.android.Maybe
import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.hybridbanking.account.usecase.SyncSepaInformationFromMkaToHbciUseCase
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.mobile.android.mka.coredomain.model.account.ObvStatusType
import com.jaldavik.mobile.android.mka.coredomain.model.common.DataResponse
import com.jaldavik.mobile.android.mka.coredomain.model.common.Message
import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ForeignInstituteContractInfo
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountsLocalUseCase
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.usecase.account.GetAccountSettingsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.UpsertAccountSettingUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.icon.RefreshIconListUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshTurnoverCategoriesUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshTurnoverTagsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshTurnoversByFeatureUseCase
import com.jaldavik.mobile.android.mkabanking.domain.contract.RefreshContractsAndDeeplinksUseCase
import com.jaldavik.mobile.android.mkabanking.domain.review.RefreshReviewDataUseCase
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.UpdateTemporaryQuicklaunchItemVisibilityUseCase
import com.jaldavik.mobile.android.mkabanking.domain.temporaryquicklaunch.UpdateTemporaryQuicklaunchItemsForBrandingUserUseCase
import com.jaldavik.mobile.android.sfm.SfmRequestViewModel
import com.jaldavik.smob.android.login.PinProvider
import com.jaldavik.smob.android.mkabridge.DeleteHbciAccountsUseCase
import com.jaldavik.smob.android.mkabridge.UpdateHbciAccountsUseCase
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * The supportedMkaTurnoverAccountFeatures list decides which accounts get turnovers refreshed, and
 * clock supplies the saldo-change timestamp.
 */
class RefreshAccountsAndTurnoversUseCase(
    private val getAccountSettingsUseCase: GetAccountSettingsUseCase,
    private val refreshTurnoversUseCase: RefreshTurnoversByFeatureUseCase,
    private val checkAndCreateMissingHbciAccountsUseCase: CheckAndCreateMissingHbciAccountsUseCase,
    private val refreshContractsAndDeeplinksUseCase: RefreshContractsAndDeeplinksUseCase,
    private val refreshReviewDataUseCase: RefreshReviewDataUseCase,
    private val refreshTurnoverCategoriesUseCase: RefreshTurnoverCategoriesUseCase,
    private val refreshTurnoverTagsUseCase: RefreshTurnoverTagsUseCase,
    private val refreshIconListUseCase: RefreshIconListUseCase,
    private val getUpdateHbciAccountsUseCase: UpdateHbciAccountsUseCase,
    private val deleteHbciAccountsUseCase: DeleteHbciAccountsUseCase,
    private val featureManager: FeatureManager,
    private val pinProvider: PinProvider,
    private val supportedMkaTurnoverAccountFeatures: List<AccountFeatureType>,
    private val sfmRequestViewModel: SfmRequestViewModel,
    private val updateTemporaryQuicklaunchItemVisibilityUseCase: UpdateTemporaryQuicklaunchItemVisibilityUseCase,
    private val updateTemporaryQuicklaunchItemsForBrandingUserUseCase: UpdateTemporaryQuicklaunchItemsForBrandingUserUseCase,
    private val brandingUserAsSingleUserForSharedAccountsUseCase: BrandingUserAsSingleUserForSharedAccountsUseCase,
    private val getAccountsLocalUseCase: GetAccountsLocalUseCase,
    private val syncSepaInformationFromMkaToHbciUseCase: SyncSepaInformationFromMkaToHbciUseCase,
    private val upsertAccountSettingUseCase: UpsertAccountSettingUseCase,
    private val clock: SFClock,
) {

    // The quicklaunch updates run inside also, so they follow the refresh whether the returned
    // kotlin.Result is a success or a failure.
    suspend fun execute(activity: AppCompatActivity): kotlin.Result<Result> =
        doRefresh(activity).also {
            updateTemporaryQuicklaunchItemVisibilityUseCase.execute()
            updateTemporaryQuicklaunchItemsForBrandingUserUseCase.execute()
        }

    private suspend fun doRefresh(activity: AppCompatActivity): kotlin.Result<Result> =
        coroutineScope {
            // This is declared outside runCatching so the also block can await it after an early
            // return or failure. It stays null if the contracts refresh fails before the job is
            // launched.
            var execInParallelAsyncResult: Deferred<Unit>? = null
            runCatching {
                val currentAccountWithBalances = getAccountsLocalUseCase.execute()
                // If the local list has duplicate account ids, associate keeps the last balance
                // for each id.
                val accountIdToBalance = currentAccountWithBalances.associate { it.accountId to it.balance }

                val contractsAndAccounts = refreshContractsAndDeeplinksUseCase.execute()
                    .getOrElse {
                        // Returning from runCatching here yields a success holding NoAccounts with
                        // the converted error. The concurrent refreshes have not been started at
                        // this point.
                        return@runCatching Result.NoAccounts(
                            emptyList(),
                            listOf(MkaError.convertIfNeeded(it)),
                        )
                    }
                // The contract list provides the branding info and the per-account contract lookup
                // used further down.
                val (contractList, accounts) = contractsAndAccounts.data

                // Review data, icons, categories and tags are refreshed alongside the account refresh
                execInParallelAsyncResult = async { runInParallel(contractList.branding) }

                // An account whose fetched balance differs from the stored one is listed. For
                // example, stored A=100 and fetched A=120 lists A, while A=100 on both sides does
                // not. An id missing locally is looked up as null.
                val accountsWithChangedSaldo = accounts
                    .filter { accountIdToBalance[it.accountId] != it.balance }
                    .map { it.accountId }

                // The timestamps are written before any HBCI step, so they stay saved even if a
                // later step returns early.
                saveSaldoChangeTimestamp(accountsWithChangedSaldo)

                // The delete runs before the check-and-create step, so creation sees the state
                // left after deletion.
                deleteHbciAccountsUseCase.execute()

                checkAndCreateMissingHbciAccountsUseCase
                    .execute(activity)
                    .getOrElse {
                        // When creation fails, the fetched accounts are still returned with the
                        // error, but HBCI update, SEPA sync and turnover refresh are skipped.
                        return@runCatching Result.Accounts(
                            accounts,
                            emptyList(),
                            listOf(MkaError.convertIfNeeded(it)),
                            null,
                        )
                    }

                brandingUserAsSingleUserForSharedAccountsUseCase.execute()

                // The HBCI update only runs when the PIN provider returns a non-null PIN.
                // Otherwise hbciResult stays null.
                val hbciAccountsUpdateResult = pinProvider.getPin()?.let {
                    getUpdateHbciAccountsUseCase.execute(
                        contractList.branding,
                        it,
                        activity,
                    )
                }

                syncSepaInformationFromMkaToHbciUseCase.execute()

                val visibleAccounts = accounts
                    .filterNot {
                        // An account with no stored settings counts as visible.
                        getAccountSettingsUseCase.execute(it.accountId)?.isInvisible ?: false
                    }

                // Only accounts with a supported turnover feature, excluding credit cards, savings accounts
                // with giro turnovers and foreign institute accounts whose OBV status is not OK
                val accountsSupportingTurnover = visibleAccounts
                    .filter { it.featureList.any { f -> f.type in supportedMkaTurnoverAccountFeatures } }
                    .filterNot { accountInList ->
                        accountInList.featureList.any { accountFeatureType -> accountFeatureType.type == AccountFeatureType.CC_TURNOVER }
                    }
                    .filterNot {
                        // A savings account is dropped only when it also has a giro turnover
                        // feature. Other savings accounts pass through.
                        it.accountType == AccountType.SAVINGS &&
                            it.featureList.any { feature -> feature.type == AccountFeatureType.GIRO_TURNOVER }
                    }
                    .filterNot { accountInList ->
                        contractList.getContract(accountInList.contractId).let { contractInfo ->
                            if (contractInfo is ForeignInstituteContractInfo) {
                                // Only foreign institute contracts are checked. Those whose OBV
                                // status is not OK are dropped, and every other contract type
                                // keeps its accounts.
                                contractInfo.mbfObvStatus != ObvStatusType.OK
                            } else false
                        }
                    }

                // Turnovers are refreshed one account after another, in the order of the filtered
                // list.
                val refreshTurnoverResults = refreshTurnovers(
                    accountsSupportingTurnover,
                    accountsWithChangedSaldo,
                )

                // Null responses from failed accounts are skipped, and the messages of all
                // successful accounts are joined into one list.
                val turnoverSuccessMessages = refreshTurnoverResults.mapNotNull {
                    it.first?.messages
                }.flatten()
                // One error per failed account, so a partial failure still produces an Accounts
                // result.
                val turnoverErrors = refreshTurnoverResults.mapNotNull {
                    it.second
                }

                // Maintenance entries are requested only when the run reaches this point, not
                // after any early return.
                sfmRequestViewModel.requestMaintenanceEntries()

                Result.Accounts(accounts, turnoverSuccessMessages, turnoverErrors, hbciAccountsUpdateResult)
            }.also {
                // This waits for the concurrent refreshes before returning. Because the await sits
                // outside runCatching, a failure there surfaces as an exception rather than as a
                // failed kotlin.Result.
                execInParallelAsyncResult?.await()
            }
        }

    // Both variants carry messages and errors, so callers must check errors even when the
    // kotlin.Result succeeded.
    sealed class Result(
        val successMessages: List<Message>,
        val errors: List<MkaError>,
    ) {
        /**
         * hbciResult is null when no PIN was available or when the run returned before the HBCI
         * update.
         */
        class Accounts(
            val accounts: List<Account>,
            successMessages: List<Message>,
            errors: List<MkaError>,
            val hbciResult: UpdateHbciAccountsUseCase.HbciResult?,
        ) : Result(successMessages, errors)

        /**
         * Used only when the contracts and accounts refresh itself fails, so no account list
         * exists.
         */
        class NoAccounts(
            successMessages: List<Message>,
            errors: List<MkaError>,
        ) : Result(successMessages, errors)
    }

    internal suspend fun runInParallel(branding: BrandingContractInfo) {
        // The review data is refreshed only when the feature manager allows reviews and the
        // branding has the GenZ review flag set.
        if (featureManager.isReviewAllowed && branding.isGenZReviewActive) {
            refreshReviewDataUseCase.execute()
        }
        // These three refreshes run one after another within this coroutine, concurrently only
        // with the main refresh in doRefresh.
        refreshIconListUseCase.execute()
        refreshTurnoverCategoriesUseCase.execute()
        refreshTurnoverTagsUseCase.execute()
    }

    // Each pair is (response, null) on success and (null, error) on failure. Accounts whose
    // balance changed pass false for checkIfRefreshIsNecessary, which forces their refresh, while
    // the rest let the use case decide.
    private suspend fun refreshTurnovers(
        accountsSupportingTurnover: List<Account>,
        accountsWithChangedSaldo: List<String>,
    ): List<Pair<DataResponse<out List<Turnover>>?, MkaError?>> = accountsSupportingTurnover.map { account ->
        refreshTurnoversUseCase.execute(
            account = account,
            onlyIfEmpty = false,
            checkIfRefreshIsNecessary = !accountsWithChangedSaldo.contains(
                account.accountId,
            ),
        ).let {
            if (it.isFailure) {
                // The non-null assertion holds because exceptionOrNull is non-null whenever
                // isFailure is true.
                null to MkaError.convertIfNeeded(it.exceptionOrNull()!!)
            } else it.getOrThrow().dataResponse to null
        }
    }

    // One upsert is written per changed account, and an empty list writes nothing. clock.now is
    // read on each iteration, so the stored times can differ slightly between accounts.
    private suspend fun saveSaldoChangeTimestamp(accountsWithChangedSaldo: List<String>) {
        accountsWithChangedSaldo.forEach { accountId ->
            upsertAccountSettingUseCase.execute(
                accountId = accountId,
                saldoRefreshedAt = Maybe.Some(clock.now),
            )
        }
    }
}
