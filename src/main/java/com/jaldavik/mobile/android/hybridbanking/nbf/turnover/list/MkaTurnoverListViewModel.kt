/*
 * Shows the turnover list for a hybrid account that is backed by an MKA account. The init job
 * loads the hybrid and local MKA accounts, derives the MKA account id and then shows the turnovers
 * stored locally. A refresh checks the contract consent, runs the remote refresh, fills the
 * in-memory repository again (capped at 500) and posts the converted items. The fields mkaAccount,
 * mkaAccountId and turnovers are written during init and loading and read by later refreshes and
 * by markAsRead, so initDependencies has to run before either of them.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.Maybe
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountUseCase
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.search.HybridTurnoversRepositoryInMemory
import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountFeatureType
import com.jaldavik.mobile.android.mka.coredomain.model.account.AccountType
import com.jaldavik.mobile.android.mka.coredomain.model.account.ObvStatusType
import com.jaldavik.mobile.android.mka.coredomain.model.contract.ForeignInstituteContractInfo
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountLocalUseCase
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.usecase.account.GetAccountSettingsUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.account.UpsertAccountSettingUseCase
import com.jaldavik.mobile.android.mkabanking.domain.OncePerSession
import com.jaldavik.mobile.android.mkabanking.domain.turnover.RefreshTurnoversAndContractIfNecessaryUseCase
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress
import com.jaldavik.smob.android.data.DataManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

class MkaTurnoverListViewModel(
    application: Application,
    clock: SFClock,
    dateTimeFormatter: SFDateTimeFormatter,
    getHybridAccountUseCase: GetHybridAccountUseCase,
    hybridAccountId: HybridAccount.Id,
    dataManager: DataManager,
    errorHandler: ErrorBottomSheetHandler,
    isViewPagerView: Boolean,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val refreshUseCase: RefreshTurnoversAndContractIfNecessaryUseCase,
    private val getAccountSettingsUseCase: GetAccountSettingsUseCase,
    private val upsertAccountSettingUseCase: UpsertAccountSettingUseCase,
    private val hybridTurnoversRepositoryInMemory: HybridTurnoversRepositoryInMemory,
    private val presentationConverter: TurnoverListHybridPresentationConverter,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val getAccountLocalUseCase: GetAccountLocalUseCase,
    private val oncePerSession: OncePerSession,
) : BaseTurnoverListViewModel(
    application = application,
    clock = clock,
    dateTimeFormatter = dateTimeFormatter,
    getHybridAccountUseCase = getHybridAccountUseCase,
    hybridAccountId = hybridAccountId,
    dataManager = dataManager,
    errorHandler = errorHandler,
    isViewPagerView = isViewPagerView,
    dispatcher = dispatcher,
) {
    /**
     * Null until the init job loads it. While it is null, needsRefreshTurnovers falls back to the
     * base class.
     */
    private var mkaAccount: Account? = null
    /**
     * Assigned only in initDependencies. Reading it earlier, for example in refreshInternal or
     * markAsRead before the init job has finished, throws UninitializedPropertyAccessException.
     */
    private lateinit var mkaAccountId: String
    /**
     * The last list read from the in-memory repository. markAsRead takes the newest sort id from
     * it.
     */
    private var turnovers: List<HybridTurnover> = emptyList()

    /**
     * Defaults to the lowest date with 0 and is replaced in refreshInternal when a stored setting
     * holds a latest-read id.
     */
    private var latestReadSortId: Turnover.SortId = Turnover.SortId(LocalDate.MIN, 0)

    /**
     * The steps run in order: account is set before the MKA account is looked up, and mkaAccountId
     * is derived before the local turnovers are loaded. A failed hybrid lookup only reports the
     * error and loads nothing.
     */
    override val initJob: Job = viewModelScope.launch(dispatcher) {
        getHybridAccountUseCase.execute(hybridAccountId)
            .onSuccess {
                account = it
                mkaAccount = getAccountLocalUseCase.execute(hybridAccountId.mkaIdOrThrow)
                initDependencies()
                loadLocalTurnovers()
            }.onFailure {
                errorHandler.onError(it)
            }
    }

    override fun initDependencies() {
        // A MkaId yields its accountId and a HybridId yields its mkaAccountId. Any other id type
        // throws.
        mkaAccountId = when (val id = hybridAccountId) {
            is HybridAccount.Id.MkaId -> id.accountId
            is HybridAccount.Id.HybridId -> id.mkaAccountId
            else -> throw IllegalArgumentException("Invalid hybridAccountId passed to MkaTurnoverListViewModel")
        }
        shouldUpdateAccountIdentifier = true
    }

    override suspend fun refreshInternal(onlyIfEmpty: Boolean) {
        // A missing setting or a null stored id leaves latestReadSortId unchanged.
        getAccountSettingsUseCase.execute(mkaAccountId)?.let {
            it.latestReadTurnoverSortId?.let { id -> latestReadSortId = id }
        }
        val turnoverList = _progress.withProgress {
            var refreshError: Throwable? = null

            // If once per session (currently only CC/ Savings account) we want to force the refresh
            val needsRefreshTurnovers = (mkaAccount?.isCC() == true || mkaAccount?.isSavings() == true) &&
                oncePerSession.check(OncePerSession.Action.REFRESH_TURNOVERS, mkaAccountId)
            // If the consent check fails, the remote refresh is skipped and only the error is
            // kept.
            checkConsent().onFailure { refreshError = it }
                .onSuccess {
                    refreshUseCase.execute(
                        accountId = mkaAccountId,
                        // a due once-per-session refresh overrides the "only if empty" flag
                        onlyIfEmpty = onlyIfEmpty && !needsRefreshTurnovers,
                    ).onSuccess {
                        reloadAccount()
                    }.onFailure { refreshError = it }
                }
            // Recorded whatever the outcome of the consent check or the refresh.
            oncePerSession.setRanAction(OncePerSession.Action.REFRESH_TURNOVERS, mkaAccountId)

            // The repository is filled even when the refresh failed, so stored turnovers still
            // appear. Both errors, if present, are reported together.
            val errors = listOfNotNull(refreshError, initHybridRepo(limit = true).exceptionOrNull())
            if (errors.isNotEmpty()) {
                errorHandler.onErrors(errors)
            }

            // Read the turnovers again from the repo after it was initialized with the limit
            turnovers = hybridTurnoversRepositoryInMemory.get(hybridAccountId)
            // The load-all button shows only when the list holds exactly the 500 cap, since more
            // turnovers may exist. 499 items shows no button.
            presentationConverter.convert(turnovers, includeLoadAllButton = turnovers.size == 500)
        }
        // The converted items are posted as a single-element list.
        _turnoverItems.postValue(listOf(turnoverList))
        updateAccountIdentifier()
    }

    override fun onRefresh() = refresh(false)

    /**
     * Makes no remote call. With limit false, every stored turnover is loaded and the load-all
     * button is never shown.
     */
    override suspend fun loadLocalTurnovers(limit: Boolean): Boolean {
        // With a limit at most 500 turnovers are loaded into the repo
        val turnoverList = _progress.withProgress {
            // The account is reloaded before the turnovers are read.
            reloadAccount()
            val result = initHybridRepo(limit = limit)
            // A failed repository init is reported, but the conversion still goes ahead with
            // whatever the repository returns.
            result.onFailure { errorHandler.onErrors(listOf(it)) }
            turnovers = hybridTurnoversRepositoryInMemory.get(hybridAccountId)
            presentationConverter.convert(turnovers, includeLoadAllButton = limit && turnovers.size == 500)
        }
        _turnoverItems.postValue(listOf(turnoverList))
        updateAccountIdentifier()
        // True when the converted list has at least one item.
        return turnoverList.isNotEmpty()
    }

    override suspend fun markAsRead() {
        // Takes the greatest sort id among turnovers that have one. An empty list, or one where
        // every id is null, writes nothing.
        turnovers.mapNotNull { it.sortId }.maxOrNull()?.let {
            upsertAccountSettingUseCase.execute(
                accountId = mkaAccountId,
                latestReadTurnoverSortId = Maybe.Some(it),
            )
        }
    }

    /**
     * No contract list, or no contract for the account's contractId, counts as success.
     */
    private suspend fun checkConsent(): Result<Unit> = runCatching {
        // It's possible that the consent is not granted anymore
        // Therefore, turnovers should not be loaded at this point
        val contract = contractListRepositoryLocal.get()?.getContract(account.contractId)
        // Only foreign-institute contracts with a consent error block the refresh.
        if (contract is ForeignInstituteContractInfo && contract.hasConsentError()) {
            // The message is null when the status maps to OK.
            throw Throwable(getConsentError(contract.mbfObvStatus))
        }
    }

    /**
     * Maps the status to a user-facing message. Statuses that are not listed, including null, get
     * a fixed English text.
     */
    private fun getConsentError(mbfObvStatus: ObvStatusType?): String? =
        when (mbfObvStatus) {
            ObvStatusType.OK -> null
            ObvStatusType.UPDATE_FAILED ->
                getApplication<Application>().getString(R.string.nbf_error_update_failed)
            ObvStatusType.CONSENT_EXPIRED, ObvStatusType.SCA_REQUIRED ->
                getApplication<Application>().getString(R.string.nbf_error_consent)
            ObvStatusType.CREDENTIALS_REQUIRED ->
                getApplication<Application>().getString(R.string.nbf_error_mbf_missing_login_credentials)
            else -> "Undefined consent error"
        }

    /**
     * Counts as credit card when any feature is CC_TURNOVER.
     */
    private fun Account.isCC() =
        featureList.any { it.type == AccountFeatureType.CC_TURNOVER }

    /**
     * Needs both the SAVINGS account type and a GIRO_TURNOVER feature.
     */
    private fun Account.isSavings() =
        accountType == AccountType.SAVINGS && featureList.any { it.type == AccountFeatureType.GIRO_TURNOVER }

    /**
     * Before the MKA account is loaded, and for accounts that are neither CC nor savings, this
     * defers to the base class.
     */
    override val needsRefreshTurnovers: Boolean
        get() {
            val account = mkaAccount ?: return super.needsRefreshTurnovers
            // If once per session (currently only CC/ Savings account) we want to force the refresh
            if (!account.isCC() && !account.isSavings()) return super.needsRefreshTurnovers

            return oncePerSession
                .check(OncePerSession.Action.REFRESH_TURNOVERS, mkaAccountId)
        }

    /**
     * With limit true the repository is filled with at most 500 turnovers. With limit false it is
     * passed null.
     */
    private suspend fun initHybridRepo(limit: Boolean): kotlin.Result<Unit> =
        hybridTurnoversRepositoryInMemory.init(hybridAccountId, if (limit) 500 else null)
}
