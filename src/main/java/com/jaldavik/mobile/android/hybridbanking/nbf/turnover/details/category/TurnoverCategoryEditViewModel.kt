/*
 * Drives a screen for choosing a turnover category. On creation it loads categories off the main
 * thread, drops ids already in use, sorts and filters them, and publishes the list with the
 * current selection through categoryData. Selection changes update that same shared state. The
 * save action reads it and, depending on the mode, either posts a finish event at once or runs the
 * part-turnover change in the background, reporting progress and errors. Finish events tell the
 * caller to do nothing, refresh, or take over the selection.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.category

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ChangePartTurnoverUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadTurnoverCategoriesUseCase
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

class TurnoverCategoryEditViewModel(
    private val mode: TurnoverCategoryEditMode,
    private val categoriesInUse: List<Int>,
    private val loadTurnoverCategoriesUseCase: LoadTurnoverCategoriesUseCase,
    private val changePartTurnoverUseCase: ChangePartTurnoverUseCase,
    private val errorHandler: ErrorBottomSheetHandler,
    private val resourceProvider: ResourceProvider
) : ViewModel() {

    private val _progress = MutableLiveData<Boolean>()
    val progress = _progress.immutable()

    private val _finishEvent = SingleLiveEvent<FinishEventData>()
    val finishEvent: LiveData<FinishEventData> = _finishEvent.immutable()
    private val _categoryData = MutableLiveData<TurnoverCategoryAdapter.Data>()
    /**
     * Every non-null assignment is re-posted to _categoryData, so observers see each selection
     * change. The field stays null until the init load finishes, so selections and saves made
     * before then fall through to no-ops or DoNothing.
     */
    private var internalCategoryData: TurnoverCategoryAdapter.Data? = null
        set(value) {
            field = value
            value?.let {
                // postValue is needed because the first assignment happens on the IO dispatcher
                // inside init.
                _categoryData.postValue(it)
            }
        }
    val categoryData = _categoryData.immutable()
    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent

    /**
     * Kept so that a second save tap while a change request is still running is dropped rather
     * than starting a duplicate request.
     */
    private var saveJob: Job? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val items =
                loadTurnoverCategoriesUseCase.execute().filterNot {
                    categoriesInUse.contains(it.id)
                }
            val sortedItems =
                items
                    .map {
                        TurnoverCategoryPresentation(
                            it.id,
                            PfmCategoryStyle.ofId(it.id),
                            it.description ?: it.name
                        )
                    }
                    .sortedBy {
                        // The order follows the declaration order of the PfmCategoryStyle each id
                        // maps to, not the id or the name.
                        it.category.ordinal
                    }
            var data =
                sortedItems
                    .filter {
                        // Hidden styles leave the shown list but stay in sortedItems for the
                        // unknown-id check below.
                        it.category.visibleInList
                    }
                    .toMutableList()
            mode.categoryId?.let { currentCategoryId ->
                // the check covers hidden categories too, so only ids not loaded at all get the placeholder
                val currentCategoryUnknown =
                    sortedItems.none {
                        it.id == currentCategoryId
                    }
                if (currentCategoryUnknown) {
                    // Appended last, so the current category stays visible and preselected. For
                    // example, a current id of 42 that is missing from the loaded data shows up at
                    // the end with the unknown-category label.
                    data.add(
                        TurnoverCategoryPresentation(
                            id = currentCategoryId,
                            category = PfmCategoryStyle.UNCATEGORIZED,
                            name =
                                resourceProvider.getString(
                                    R.string.nbf_turnover_details_category_unknown
                                )
                        )
                    )
                }
            }
            internalCategoryData =
                TurnoverCategoryAdapter.Data(
                    data,
                    data.firstOrNull {
                        it.id == mode.categoryId
                    }?.id
                )
        }
    }

    fun onCategorySelected(categoryId: Int) {
        // Copying instead of mutating triggers the setter, which posts the new selection.
        internalCategoryData = internalCategoryData?.copy(selectedCategoryId = categoryId)
    }

    fun onSaveClick() {
        // The local copy lets each branch smart-cast mode to its subtype.
        when (val mode = mode) {
            is TurnoverCategoryEditMode.Edit -> {
                val selectedCategoryId = internalCategoryData?.selectedCategoryId
                // Reselecting the current category, or having no selection at all, closes the
                // screen without any request.
                if (selectedCategoryId == null || selectedCategoryId == mode.categoryId) {
                    // when no changes are to be made or no category selection possible we can just cancel
                    _finishEvent.postValue(FinishEventData.DoNothing)
                } else {
                    if (saveJob?.isActive == true) {
                        return
                    }
                    saveJob =
                        viewModelScope.launch(Dispatchers.IO) {
                            _progress.withProgress {
                                changePartTurnoverUseCase.execute(
                                        mode.accountId,
                                        mode.turnoverId,
                                        mode.partTurnoverId,
                                        selectedCategoryId
                                    )
                                    .onSuccess {
                                        // RefreshCaller is posted only on success. On failure the
                                        // error handler takes over through errorEvent, and no
                                        // finish event is posted.
                                        _finishEvent.postValue(FinishEventData.RefreshCaller)
                                    }
                                    .onFailure {
                                        errorHandler.onError(it)
                                    }
                            }
                        }
                }
            }
            is TurnoverCategoryEditMode.Select -> {
                // Select mode saves nothing itself. It hands the chosen id back together with the
                // mode's index, or posts DoNothing when nothing is selected.
                internalCategoryData?.selectedCategoryId?.let {
                    _finishEvent.postValue(
                        FinishEventData.PassSelectionToCaller(mode.index, it)
                    )
                }
                    ?: run {
                        _finishEvent.postValue(FinishEventData.DoNothing)
                    }
            }
            else ->
                _finishEvent.postValue(FinishEventData.DoNothing)
        }
    }

    /**
     * The outcomes the view reacts to after save. Only PassSelectionToCaller carries data, and
     * being Parcelable it can be written to a Bundle or Intent.
     */
    sealed class FinishEventData {
        object DoNothing : FinishEventData()
        object RefreshCaller : FinishEventData()

        /**
         * The selection of a new category needs to be passed to the caller.
         *
         * @param index The index given by [TurnoverCategoryEditMode.Select].
         * @param categoryId The selected category id.
         */
        @Parcelize
        class PassSelectionToCaller(val index: Int, val categoryId: Int) : FinishEventData(), Parcelable
    }
}
