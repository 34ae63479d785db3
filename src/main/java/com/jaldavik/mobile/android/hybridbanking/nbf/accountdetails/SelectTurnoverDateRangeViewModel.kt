/*
 * Holds the state of a screen that chooses how many days of turnovers to load for one account. On
 * creation it builds the offered day counts from the allowed minimum and maximum and posts them to
 * monthList. The view sets selectedDateRange and then calls onTurnoverRangeClick, which refreshes
 * turnovers for that range on the dispatcher. A failure goes to the shared error handler, whose
 * errorEvent the view observes, and success fires finishEvent.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.accountdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverRange
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.RefreshTurnoversByFeatureUseCase
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectTurnoverDateRangeViewModel(
    private val refreshTurnoversByFeatureUseCase: RefreshTurnoversByFeatureUseCase,
    private val errorHandler: ErrorBottomSheetHandler,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val accountId: String,
    turnoverMinValue: Int,
    turnoverMaxValue: Int
) : ViewModel() {

    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent

    private val _monthList = MutableLiveData<List<Int>>()
    val monthList: LiveData<List<Int>> = _monthList

    /**
     * Defaults to 90 days, even when 90 is not among the offered options.
     */
    var selectedDateRange = THREE_MONTHS

    val finishEvent = SingleLiveEvent<Unit>()

    protected val _progress = MutableLiveData(false)
    val progress: LiveData<Boolean> = _progress.immutable()

    /**
     * Each preset is offered only if it lies within min..max inclusive, in ascending order, and a
     * maximum above 365 is added as its own option; for example, min 30 and max 400 give [90, 182,
     * 274, 365, 400], while min 100 and max 200 give [182].
     */
    init {
        val monthList = mutableListOf<Int>()
        if (turnoverMinValue <= THREE_MONTHS && THREE_MONTHS <= turnoverMaxValue) {
            monthList.add(THREE_MONTHS)
        }

        if (turnoverMinValue <= SIX_MONTHS && SIX_MONTHS <= turnoverMaxValue) {
            monthList.add(SIX_MONTHS)
        }

        if (turnoverMinValue <= NINE_MONTHS && NINE_MONTHS <= turnoverMaxValue) {
            monthList.add(NINE_MONTHS)
        }
        if (turnoverMinValue <= TWELVE_MONTHS && TWELVE_MONTHS <= turnoverMaxValue) {
            monthList.add(TWELVE_MONTHS)
        }

        if (turnoverMaxValue > TWELVE_MONTHS) {
            monthList.add(turnoverMaxValue)
        }

        // postValue delivers later on the main thread, so monthList.value can still be null just
        // after construction.
        _monthList.postValue(monthList)
    }

    /**
     * Null until the list arrives, and -1 when the selection is not offered, such as the default
     * 90 when min is above 90.
     */
    val selectedDateRangeIndex: Int?
        get() = monthList.value?.indexOf(selectedDateRange)

    fun onTurnoverRangeClick() {
        viewModelScope.launch(dispatcher) {
            _progress.withProgress {
                val range = TurnoverRange.TurnoverDays(selectedDateRange)
                val refreshTurnoverResult =
                    refreshTurnoversByFeatureUseCase.execute(accountId, onlyIfEmpty = false, range)

                refreshTurnoverResult.exceptionOrNull()?.let {
                    errorHandler.onError(it)
                }

                // A null value, which includes every failure, ends the block without firing
                // finishEvent.
                refreshTurnoverResult.getOrNull() ?: return@withProgress

                finishEvent.postCall()
            }
        }
    }

    companion object {
        /**
         * Day counts used as preset ranges, and the chosen one is sent as TurnoverDays.
         */
        const val ONE_MONTH = 30
        const val THREE_MONTHS = 90
        const val SIX_MONTHS = 182
        const val NINE_MONTHS = 274
        const val TWELVE_MONTHS = 365

    }

}
