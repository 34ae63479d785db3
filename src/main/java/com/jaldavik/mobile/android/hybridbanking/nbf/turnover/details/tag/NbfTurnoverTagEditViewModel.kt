/*
 * Drives a screen that either edits the tags of a turnover part or picks tags for a caller,
 * depending on the given mode. On creation it loads every known tag in the background and seeds
 * the selection from the mode. Search input filters those loaded tags into an autocompletion list,
 * while add and remove change one shared selection set and republish the presentation. The save
 * step then hands the selection back (Select), persists it through the use case (Edit), or signals
 * the caller to do nothing (any other mode). A search run before loading finishes filters an empty
 * list.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag

import android.os.Parcel
import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag.NbfTurnoverTagEditViewModel.FinishEventData.DoNothing
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag.NbfTurnoverTagEditViewModel.FinishEventData.PassSelectionToCaller
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag.NbfTurnoverTagEditViewModel.FinishEventData.RefreshCaller
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag.TurnoverTagEditMode.Edit
import com.jaldavik.mobile.android.hybridbanking.nbf.turnover.details.tag.TurnoverTagEditMode.Select
import com.jaldavik.mobile.android.mka.domain.model.turnover.TagChangeRequest
import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverTag
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.ChangePartTurnoverUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.turnovers.LoadTurnoverTagsUseCase
import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mka.presentation.providers.ResourceProvider
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

internal class NbfTurnoverTagEditViewModel(
    private val mode: TurnoverTagEditMode,
    private val loadTurnoverTagsUseCase: LoadTurnoverTagsUseCase,
    private val changePartTurnoverUseCase: ChangePartTurnoverUseCase,
    private val errorHandler: ErrorBottomSheetHandler,
    private val resourceProvider: ResourceProvider,
    private val dispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    companion object {
        /**
         * Public so the view can cap input length; getCharCountMessage subtracts the typed count
         * from it, e.g. 20 typed characters gives 5 left.
         */
        const val MAX_CHAR_COUNT_TAG_TITLE = 25
        /**
         * Search terms shorter than this produce an empty suggestion list.
         */
        private const val CHAR_COUNT_START_SEARCH = 3
        /**
         * Adding stops once the selection holds exactly this many tags.
         */
        private const val MAX_TAG_COUNT = 3
    }

    /**
     * Assigned once, by the load in init; it stays empty until that load returns.
     */
    private var allAvailableTags: List<TurnoverTag> = listOf()

    /**
     * Copy of the tags the mode was created with.
     */
    private var originalSelectedUserTags = listOf<String>()
    /**
     * The single selection state read by the presentation and by save. As a set it drops exact
     * duplicates, keeps insertion order, and compares case-sensitively, so "Food" and "food" both
     * count toward the limit.
     */
    private var currentSelectedUserTags = mutableSetOf<String>()

    //Presentation
    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent

    private val _progress = MutableLiveData<Boolean>()
    val progress = _progress.immutable()

    private val _finishEvent = SingleLiveEvent<FinishEventData>()
    val finishEvent = _finishEvent.immutable()

    /**
     * Built during construction from the still-empty set, so the first state allows adding.
     */
    var presentation: MutableLiveData<NbfTurnoverTagEditPresentation> =
        MutableLiveData(NbfTurnoverTagEditPresentation(currentTags(), true, updateInput = true))
    var autoCompletionList = MutableLiveData(listOf<String>())

    init {
        viewModelScope.launch(dispatcher) {
            _progress.withProgress {
                allAvailableTags = loadTurnoverTagsUseCase.execute()

                // Edit and Select seed the selection the same way; any other mode leaves it empty
                // and posts no new presentation after loading.
                if (mode is Edit) {
                    originalSelectedUserTags = mode.tags.toList()
                    currentSelectedUserTags = originalSelectedUserTags.toMutableSet()
                    updatePresentation()
                } else if (mode is Select) {
                    originalSelectedUserTags = mode.tags.toList()
                    currentSelectedUserTags = originalSelectedUserTags.toMutableSet()
                    updatePresentation()
                }
            }
        }
    }

    fun onSearchChange(searchTerm: String) {
        // Example: "ca" yields nothing; "caf" matches "Café" and "cafeteria" ignoring case,
        // ordered by their lowercase form.
        autoCompletionList.postValue(
            when {
                searchTerm.length < CHAR_COUNT_START_SEARCH -> listOf()
                else -> allAvailableTags
                    .filter { it.name.contains(searchTerm, ignoreCase = true) }
                    .map(TurnoverTag::name)
                    .sortedBy { it.lowercase() }
            }
        )
    }

    fun addTag(title: String) {
        // Surrounding whitespace is removed before the empty check, so a blank title is ignored.
        val trimmedTitle = title.trim()
        // At the limit the call is silently ignored; only a real addition forces an input refresh.
        if (trimmedTitle.isNotEmpty() && !isMaxCountReached) {
            currentSelectedUserTags.add(trimmedTitle)
            updatePresentation(updateInput = true)
        }
    }

    fun removeTag(title: String) {
        // Matches exactly, so the title must equal the stored, already-trimmed text.
        currentSelectedUserTags.removeAll { it == title }
        updatePresentation()
    }

    fun save() {
        // Select returns the current selection and the slot index to the caller without any
        // network call.
        if (mode is Select) {
            _finishEvent.postValue(
                PassSelectionToCaller(
                    index = mode.index,
                    tags = currentSelectedUserTags.toTypedArray()
                )
            )
            return
        }
        if (mode !is Edit) {
            _finishEvent.postValue(DoNothing)
            return
        }

        // Edit sends the whole current selection as the new tag list; a failure goes to the error
        // sheet and only success asks the caller to refresh.
        viewModelScope.launch(dispatcher) {
            _progress.withProgress {
                changePartTurnoverUseCase.execute(
                    accountId = mode.accountId,
                    turnoverId = mode.turnoverId,
                    partTurnoverId = mode.partTurnoverId,
                    tags = currentSelectedUserTags.map { TagChangeRequest(it) }
                )
                    .onFailure { errorHandler.onError(it) }
                    .onSuccess { _finishEvent.postValue(RefreshCaller) }
            }
        }
    }

    /**
     * Counts above the maximum give a negative number in the message.
     */
    fun getCharCountMessage(count: Int) = resourceProvider.getString(
        R.string.nbf_turnover_edit_tag_chars_left,
        (MAX_CHAR_COUNT_TAG_TITLE - count)
    )

    private val isMaxCountReached
        get() = currentSelectedUserTags.size == MAX_TAG_COUNT

    private fun updatePresentation(updateInput: Boolean = false) {
        // true when the add capability changed or an input update was requested
        val shouldUpdateInput = presentation.value?.canAddTag != !isMaxCountReached
            || updateInput
        presentation.postValue(
            NbfTurnoverTagEditPresentation(
                currentTags = currentTags(),
                canAddTag = !isMaxCountReached,
                updateInput = shouldUpdateInput
            )
        )
    }

    /**
     * Returns the set itself, so each posted presentation references the collection that later add
     * and remove calls change.
     */
    private fun currentTags(): Collection<String> = currentSelectedUserTags

    /**
     * The result the screen reports when it closes.
     */
    sealed class FinishEventData {
        object DoNothing : FinishEventData()
        object RefreshCaller : FinishEventData()
        /**
         * Parcelable so the selection can be carried back to the caller in a Parcel.
         */
        class PassSelectionToCaller(
            val index: Int,
            val tags: Array<String>
        ) : FinishEventData(), Parcelable {
            override fun describeContents() = 0
            /**
             * Writes index before tags; createFromParcel must read in this same order.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(index)
                out.writeStringArray(tags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<PassSelectionToCaller> = object :
                    Parcelable.Creator<PassSelectionToCaller> {
                    override fun createFromParcel(parcel: Parcel): PassSelectionToCaller {
                        return PassSelectionToCaller(
                            index = parcel.readInt(),
                            tags = parcel.createStringArray()!!
                        )
                    }

                    override fun newArray(size: Int): Array<PassSelectionToCaller?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
