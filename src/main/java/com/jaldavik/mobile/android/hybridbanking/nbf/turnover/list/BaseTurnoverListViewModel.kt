/*
 * Abstract ViewModel behind turnover lists that publishes grouped turnover items, an account
 * header, progress and errors as LiveData, and runs its work on a coroutine dispatcher. Subclasses
 * supply initJob, refreshInternal, markAsRead and the local loading. refresh, the resume refresh
 * and the scroll-driven header update each join initJob first. After a refresh, a one-second timer
 * calls markAsRead, and onPause cancels that timer and the pending resume refresh. While the user
 * scrolls, the header balance is recomputed for the first turnover date still visible, with a
 * mutex keeping scroll events in order.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.core.types.SFDateTimeFormatter
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.account.usecase.GetHybridAccountUseCase
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.TurnoverListPresentation.AccountIdentifier
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.TurnoverListPresentation.TurnoverListItem
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.mobile.android.nbf.ExpandableGroup
import com.jaldavik.mobile.android.widgets.repositories.account.Account
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.icon.ImageId
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Base functionality for turnover lists.
 */
abstract class BaseTurnoverListViewModel(
    application: Application,
    protected val clock: SFClock,
    private val dateTimeFormatter: SFDateTimeFormatter,
    private val getHybridAccountUseCase: GetHybridAccountUseCase,
    protected val hybridAccountId: HybridAccount.Id,
    protected val dataManager: DataManager,
    protected val errorHandler: ErrorBottomSheetHandler,
    private val isViewPagerView: Boolean,
    protected val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AndroidViewModel(application) {

    /**
     * Pending delayed markAsRead call; it is replaced on every restart, so only the latest one can
     * fire.
     */
    private var markAsReadTimeout: Job? = null
    private var refreshTurnoversJob: Job? = null

    /**
     * Subclass setup work. Refresh paths wait for it so the account and list are ready before they
     * are used.
     */
    protected abstract val initJob: Job

    /**
     * Turns on the scroll-dependent header. While it is false the scroll update returns at once,
     * and the header never shows the date-prefixed text.
     */
    protected var shouldUpdateAccountIdentifier: Boolean = false

    /**
     * Assigned only by a successful reloadAccount; reading it before that throws.
     */
    lateinit var account: HybridAccount
    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent

    protected val _turnoverItems = MutableLiveData<List<List<TurnoverListItem>>>()
    val turnoverItems = _turnoverItems.immutable()

    protected val _accountIdentifier = MutableLiveData<AccountIdentifier>()
    val accountIdentifier = _accountIdentifier.immutable()

    protected val _refreshHbciAccountEvent = SingleLiveEvent<Long>()
    val refreshHbciAccountEvent = _refreshHbciAccountEvent.immutable()

    val finishedRefreshingHbciEvent = SingleLiveEvent<Unit>()

    protected val _progress = MutableLiveData(false)
    val progress = _progress.immutable()

    private val initialRefreshWasRunAlready = AtomicBoolean(false)
    /**
     * True at most once per ViewModel. The first read flips the flag and reports whether any group
     * holds the Empty placeholder; every later read is false. So only the first resume can
     * refresh, and only when the list was empty.
     */
    protected open val needsRefreshTurnovers: Boolean
        get() =
            if (initialRefreshWasRunAlready.compareAndSet(false, true)) {
                val value = _turnoverItems.value.orEmpty().flatten()
                value.contains(TurnoverListItem.Empty)
            } else {
                false
            }

    protected abstract suspend fun refreshInternal(onlyIfEmpty: Boolean = true)
    protected abstract suspend fun markAsRead()
    abstract suspend fun loadLocalTurnovers(limit: Boolean = true): Boolean
    abstract fun onRefresh()
    abstract fun initDependencies()
    /**
     * An account reload error is passed to errorHandler, but refreshInternal and the reading timer
     * still run afterwards.
     */
    fun refresh(onlyIfEmpty: Boolean) {
        viewModelScope.launch(dispatcher) {
            initJob.join()
            reloadAccount()?.let {
                errorHandler.onError(it)
            }
            refreshInternal(onlyIfEmpty)
            startReadingTimer()
        }
    }

    /**
     * Returns the failure instead of throwing it; on failure, account keeps its earlier value.
     */
    protected suspend fun reloadAccount(): Throwable? {
        val result = getHybridAccountUseCase.execute(hybridAccountId)
        if (result.isSuccess) {
            account = result.getOrThrow()
        }
        return result.exceptionOrNull()
    }

    /**
     * The default saldo is read from account at call time, so account must already be loaded. BLC
     * accounts get no date line. Others get the prefixed localDate when scroll mode is on and a
     * date is given, and otherwise relative text based on lastUpdated.
     */
    protected fun updateAccountIdentifier(
        saldo: Amount? = account.balance,
        localDate: LocalDate? = null,
    ) {
        val refreshString =
            if (!account.isBlc) {
                if (localDate != null && shouldUpdateAccountIdentifier) {
                    getApplication<Application>().getString(
                        R.string.nbf_account_identificator_date_prefix,
                        dateTimeFormatter.format(localDate),
                    )
                } else {
                    account.lastUpdated?.let { getRefreshString(it) }
                }
            } else {
                null
            }
        // A null saldo shows the "balance not available" string instead of an amount.
        _accountIdentifier.postValue(
            AccountIdentifier(
                name = account.name.orEmpty(),
                balance = saldo?.toDisplayAmount()
                    ?: getApplication<Application>().getString(R.string.nbf_balance_not_available),
                balanceDate = refreshString,
                logoId = account.logoId,
                fallbackIconId = Account.getDefaultResourceIcon(account.isSparkasse, account.bankCode).let { ImageId.ResourceId(it) },
            ),
        )
    }

    /**
     * Date the header currently reflects. Scroll events that resolve to the same date skip the
     * recomputation.
     */
    private var currentDate: LocalDate? = null
    private val accountIdentifierMutex = Mutex()
    fun updateAccountIdentifier(outScrolledItems: List<TurnoverListItem>, expandableGroup: ExpandableGroup?) {
        viewModelScope.launch(dispatcher) {
            initJob.join()
            // Serialises concurrent scroll events so that reading and writing currentDate and
            // posting the header do not interleave. return@launch inside the block still releases
            // the lock.
            accountIdentifierMutex.withLock {
            if (!shouldUpdateAccountIdentifier) return@launch

            val balance = account.balance ?: return@launch
            val turnovers = outScrolledItems.filterIsInstance<TurnoverListItem.Turnover>()
            val earnMarkableTurnovers = turnovers.filter { !it.isEarmarked }

            // No non-earmarked turnover has been scrolled past, or the account is BLC: reset to
            // the plain header with the current balance.
            if (earnMarkableTurnovers.isEmpty() || account.isBlc) {
                currentDate = null
                updateAccountIdentifier()
                return@launch
            }
            val visibleTurnover = nextVisibleTurnover(outScrolledItems, expandableGroup)
            if (currentDate != visibleTurnover?.date) {
                currentDate = visibleTurnover?.date
                // Turnovers on the visible date are left out, so only those scrolled past on other
                // dates are subtracted.
                val list = earnMarkableTurnovers.filter { it.date != currentDate }
                val actualDeductableAmounts = list.mapNotNull { it.amount }
                // Example: balance 1000, with scrolled-past amounts -50 and +20, gives 1000 - (-50
                // + 20) = 1030, the balance before those bookings.
                val actualDeduction = balance - actualDeductableAmounts.fold(balance.asZero) { prev, next ->
                    prev + next
                }
                // When nothing visible remains, the date of the last scrolled-past turnover is
                // used instead.
                updateAccountIdentifier(
                    actualDeduction,
                    visibleTurnover?.date ?: earnMarkableTurnovers.last().date,
                )
            }
            }
        }
    }

    /**
     * Skips as many flattened items as were scrolled past, plus the count of a collapsed
     * expandable group, then returns the first Turnover after that. Example: 5 scrolled items and
     * a collapsed group of 3 means the search starts at index 8. With nothing scrolled, the search
     * starts at the top.
     */
    private fun nextVisibleTurnover(
        outScrolledItems: List<TurnoverListItem>,
        expandableGroup: ExpandableGroup?,
    ): TurnoverListItem.Turnover? {
        val turnoverList = _turnoverItems.value ?: return null

        val flatList = turnoverList.flatten()
        // An expanded or absent group adds no offset.
        val expandableMaxIndex = expandableGroup?.takeIf { !it.expanded }?.let { it.count } ?: 0

        val actualInvisibleItems =
            if (outScrolledItems.isEmpty()) {
                flatList
            } else {
                flatList.subList(outScrolledItems.size + expandableMaxIndex, flatList.size)
            }
        return actualInvisibleItems.filterIsInstance<TurnoverListItem.Turnover>().firstOrNull()
    }

    /**
     * Cancelling first means repeated resume or refresh calls push markAsRead back to one second
     * after the last call.
     */
    private fun startReadingTimer() {
        markAsReadTimeout?.cancel()
        markAsReadTimeout = viewModelScope.launch(dispatcher) {
            delay(MARK_AS_READ_TIMEOUT_IN_MS)
            ensureActive()
            markAsRead()
        }
    }

    private fun stopReadingTimer() {
        markAsReadTimeout?.cancel()
        markAsReadTimeout = null
    }

    /**
     * In a view pager the refresh waits two seconds, so a page swiped past quickly is cancelled by
     * onPause before it refreshes.
     */
    private fun startRefreshTurnovers() {
        refreshTurnoversJob = viewModelScope.launch(dispatcher) {
            initJob.join()
            if (!needsRefreshTurnovers) return@launch
            if (isViewPagerView) {
                delay(SWIPE_REFRESH_TURNOVERS_DELAY)
            }
            ensureActive()
            refreshInternal(true)
            startReadingTimer()
        }
    }

    private fun stopRefreshTurnovers() {
        refreshTurnoversJob?.cancel()
        refreshTurnoversJob = null
    }

    fun onResume() {
        startReadingTimer()
        startRefreshTurnovers()
    }

    /**
     * Any throwable raised while cancelling is swallowed, so pausing does not propagate errors.
     */
    fun onPause() {
        try {
            stopRefreshTurnovers()
            stopReadingTimer()
        } catch (exception: Throwable) {
            // do nothing
        }
    }

    private fun getRefreshString(date: LocalDateTime): String {
        // HOURS.between truncates, so 1h59m counts as 1.
        var hoursBefore = ChronoUnit.HOURS.between(date, clock.now).toInt()
        // Example: 0 or 1 hours, or a future time giving a negative count, shows the short text; 5
        // hours shows the plural hours text with 5; 30 hours shows the formatted date.
        return when {
            hoursBefore <= 1 ->
                getApplication<Application>().getString(R.string.date_short)
            hoursBefore < 24 ->
                getApplication<Application>().resources.getQuantityString(R.plurals.date_hours, hoursBefore, hoursBefore)
            else -> {
                val localDate = date.toLocalDate()
                dateTimeFormatter.format(localDate)
            }
        }
    }

    /**
     * Only the reading timer is cancelled explicitly; the other jobs end when viewModelScope is
     * cancelled.
     */
    override fun onCleared() {
        stopReadingTimer()
        super.onCleared()
    }

    protected companion object {
        const val INITIAL_TURNOVERS_LOAD_COUNT = 500
        private const val MARK_AS_READ_TIMEOUT_IN_MS = 1_000L
        private const val SWIPE_REFRESH_TURNOVERS_DELAY = 2_000L
    }

    /**
     * Fire-and-forget: the Boolean result of loadLocalTurnovers is dropped, and unlike refresh
     * this does not wait for initJob.
     */
    fun startLoadLocalTurnovers(limit: Boolean = true) {
        viewModelScope.launch(dispatcher) {
            loadLocalTurnovers(limit)
        }
    }
}
