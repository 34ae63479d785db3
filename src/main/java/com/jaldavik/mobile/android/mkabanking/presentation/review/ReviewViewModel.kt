/*
 * Loads review content once, when the view model is created, and turns the result into one of two
 * events for ReviewActivity. A non-null string becomes a ContentData posted on showReviewEvent,
 * and a null result posts finishEvent. The load runs in viewModelScope on the injected dispatcher,
 * IO by default, so it is cancelled when the view model is cleared.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel
import com.jaldavik.mobile.android.mkabanking.LegacyDependencies
import com.jaldavik.mobile.android.mkabanking.domain.review.GetReviewContentForBrandingUserUseCase
import com.jaldavik.rueckblick.control.model.ContentData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class ReviewViewModel(
    private val getReviewContentForBrandingUserUseCase: GetReviewContentForBrandingUserUseCase,
    private val dependencies: LegacyDependencies,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseViewModel() {

    val showReviewEvent: LiveData<ContentData> = SingleLiveEvent<ContentData>()
    val finishEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    init {
        viewModelScope.launch(dispatcher) {
            // Only a null string takes the elvis branch and closes the screen; any non-null
            // string, even an empty one, is handed to the fragment.
            getJsonData()?.let {
                // Only the presentation duration and the JSON content carry values
                showReviewEvent.post(
                    ContentData(
                        sheetPresentationDuration = SHEET_PRESENTATION_DURATION, // 7 seconds
                        title = "",
                        currentStory = 0,
                        currentSheet = 0,
                        content = it,
                    ),
                )
            } ?: finishEvent.post(Unit)
        }
    }

    private suspend fun getJsonData(): String? =
        getReviewContentForBrandingUserUseCase.execute()

    companion object {
        // A Float literal, matching the type ContentData's sheetPresentationDuration is given.
        private const val SHEET_PRESENTATION_DURATION = 7.0f
    }
}
