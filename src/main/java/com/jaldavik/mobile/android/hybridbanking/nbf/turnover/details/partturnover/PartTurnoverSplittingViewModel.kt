/*
 * Backs a screen that splits one turnover into parts. The constructor loads the turnover and seeds
 * a PartTurnoverBuilder, which holds all editable part state. Each user action changes the builder
 * and then calls updateViewState, which rebuilds the whole presentation from the builder and posts
 * it to viewState. Saving validates the builder, turns it into change requests and sends them
 * through the use case on a background job. Navigation, scrolling and finishing are one-shot
 * events, and errors are shown through the shared error handler.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.partturnover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.hybridbanking.account.HybridAccount
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnover
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.HybridTurnoverMkaFactory
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.TurnoverDetailsPresentation
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.category.TurnoverCategoryEditMode
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag.TurnoverTagEditMode
import com.jaldavik.mobile.android.mka.domain.model.turnover.PartTurnoverChangeRequest
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ChangePartTurnoversUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadLocalTurnoverByIdUseCase
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.model.Amount
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress
import com.jaldavik.mobile.android.nbfutilities.extensions.toCleanedLong

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class PartTurnoverSplittingViewModel(
    internal val accountId: HybridAccount.Id,
    internal val turnoverId: String,
    internal val changePartTurnoversUseCase: ChangePartTurnoversUseCase,
    loadLocalTurnoverByIdUseCase: LoadLocalTurnoverByIdUseCase,
    hybridTurnoverMkaFactory: HybridTurnoverMkaFactory,
    internal val errorHandler: ErrorBottomSheetHandler,
    private val resourceProvider: ResourceProvider,
    private val converter: PartTurnoverSplittingPresentation.Converter,
) : ViewModel() {

    private val _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> = _progress.immutable()

    private val _navigateToCategoryEditEvent = SingleLiveEvent<NavigagteToCategoryEditEventData>()
    val navigateToCategoryEditEvent: LiveData<NavigagteToCategoryEditEventData> = _navigateToCategoryEditEvent.immutable()

    private val _navigateToTagEditEvent = SingleLiveEvent<TurnoverTagEditMode>()
    val navigateToTagEditEvent: LiveData<TurnoverTagEditMode> = _navigateToTagEditEvent.immutable()

    /**
     * Posts true only after a successful save, and false when the screen closes without saving: on
     * a load failure or when nothing changed.
     */
    internal val _finishEvent = SingleLiveEvent<Boolean>()
    val finishEvent: LiveData<Boolean> = _finishEvent.immutable()

    private val _scrollToEvent = SingleLiveEvent<Int>()
    val scrollToEvent: LiveData<Int> = _scrollToEvent.immutable()

    /**
     * Every assignment that is not null is forwarded to _viewState with postValue, so callers only
     * set this field. The init block sets it through updateViewState, which works only because
     * _viewState is declared above init; property initializers and init blocks run in source
     * order.
     */
    private var internalViewState: PartTurnoverSplittingPresentation? = null
        set(value) {
            field = value
            value?.let { _viewState.postValue(it) }
        }

    private val _viewState = MutableLiveData<PartTurnoverSplittingPresentation>()
    val viewState: LiveData<PartTurnoverSplittingPresentation> = _viewState.immutable()

    private val identifier: TurnoverDetailsPresentation.TurnoverDetailsItem.Identifier
    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent

    /**
     * Keyed by row index, it stores the last raw text seen for each amount field.
     */
    private val amountInputTrackingMap = mutableMapOf<Int, String>()
    private val partTurnoverBuilder: PartTurnoverBuilder

    /**
     * Kept so that a second save tap while a request is still running does not start another
     * request.
     */
    private var saveJob: Job? = null

    init {
        // Loads the turnover synchronously; on failure the error is reported and the screen is finished.
        val turnover: Turnover? = runBlocking {
            val result = loadLocalTurnoverByIdUseCase.execute(
                accountId.mkaIdOrThrow,
                turnoverId
            )
            result.exceptionOrNull()?.run {
                errorHandler.onError(this)
                _finishEvent.postValue(false)
            }
            result.getOrNull()
        }
        // If loading fails, the builder starts from a zero amount with no parts, and the
        // identifier falls back to empty values with no logo.
        val amount = turnover?.amount ?: Amount.ZERO
        val parts = turnover?.partTurnovers
        partTurnoverBuilder = PartTurnoverBuilder(
            amount,
            parts,
            resourceProvider
        )
        identifier = if (turnover != null) {
            hybridTurnoverMkaFactory.of(turnover, accountId, null)
                .run(converter::identifier)
        } else {
            TurnoverDetailsPresentation.TurnoverDetailsItem.Identifier(
                null,
                null,
                null,
                HybridTurnover.Logo.None
            )
        }
        updateViewState()
    }

    /**
     * Rebuilds the full presentation from the builder on every change. The flag is true only while
     * there are fewer than five entries: with 4 entries it is true, with 5 it is false.
     */
    private fun updateViewState() {
        internalViewState = converter.entries(partTurnoverBuilder.data).let {
            PartTurnoverSplittingPresentation(
                identifier,
                it,
                it.size < 5
            )
        }
    }

    /**
     * Validation runs before the view state is refreshed, so any error markers it sets become
     * visible even when build then fails.
     */
    fun onSaveClick() {
        partTurnoverBuilder.apply {
            validateAmounts()
            validateCategories()
        }
        updateViewState()
        // A null result from build means validation failed, and the view scrolls to the first row
        // with an error. An unchanged result closes the screen without any request.
        partTurnoverBuilder.build()?.let { newParts: List<PartTurnoverChangeRequest> ->
            if (!partTurnoverBuilder.isChanged) {
                _finishEvent.postValue(false)
                return
            }
            if (saveJob?.isActive == true) return
            saveJob = viewModelScope.launch(Dispatchers.IO) {
                _progress.withProgress {
                    changePartTurnoversUseCase.execute(
                        accountId.mkaIdOrThrow,
                        turnoverId,
                        newParts
                    ).onSuccess {
                        _finishEvent.postValue(true)
                    }.onFailure {
                        errorHandler.onError(it)
                    }
                }
            }
        } ?: run {
            partTurnoverBuilder.indexOfFirstError?.let { _scrollToEvent.postValue(it) }
        }
    }

    fun onDeleteClick(index: Int) {
        partTurnoverBuilder.remove(index)
        updateViewState()
    }


    fun addPartTurnoverClick() {
        partTurnoverBuilder.add()
        updateViewState()
    }

    /**
     * The map's put returns the previous value for that index, so typing the same text twice is a
     * no-op.
     */
    fun onAmountInputChange(index: Int, input: String) {
        // Ignore repeated notifications for an unchanged input
        if (amountInputTrackingMap.put(index, input) == input) {
            return
        }

        // Empty input counts as 0. The existing amount is copied with the new value, so its other
        // fields are kept.
        val amount = if (input.isNotEmpty()) input.toCleanedLong() else 0L
        partTurnoverBuilder.setAmount(index, partTurnoverBuilder[index].amount.first.copy(amount))
        updateViewState()
    }

    fun onCategoryChanged(index: Int, categoryId: Int) {
        partTurnoverBuilder.setCategory(index, categoryId)
        updateViewState()
    }

    fun onTagsChanged(index: Int, tags: List<String>) {
        // An empty tag list is stored as null, not as an empty list.
        partTurnoverBuilder.setTags(index, tags.takeIf { it.isNotEmpty() })
        updateViewState()
    }

    /**
     * Sends the categories used by the other rows and drops null categories. For example, if the
     * rows have categories 3, 7 and none, and the row with 7 is edited, the list sent is [3].
     */
    fun onEditCategoryClick(index: Int) {
        val categoriesInUse = partTurnoverBuilder.data.mapNotNull { it.category.first }
        val categoryId = partTurnoverBuilder[index].category.first

        val newCategories = categoriesInUse.filter { it != categoryId }
        _navigateToCategoryEditEvent.postValue(
            NavigagteToCategoryEditEventData(
                categoriesInUse = newCategories,
                mode = TurnoverCategoryEditMode.Select(index, categoryId)
            )
        )

    }

    fun onEditTagClick(index: Int) {
        // A row without tags opens the editor with an empty array.
        _navigateToTagEditEvent.postValue(TurnoverTagEditMode.Select(index, partTurnoverBuilder[index].tags?.toTypedArray() ?: arrayOf<String>()))
    }

    data class NavigagteToCategoryEditEventData(
        val categoriesInUse: List<Int>,
        val mode: TurnoverCategoryEditMode
    )
}
