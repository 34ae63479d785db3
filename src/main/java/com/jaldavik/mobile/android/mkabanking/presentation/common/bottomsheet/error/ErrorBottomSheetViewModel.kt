/*
 * Keeps the presentation it was built with and publishes it to the sheet when bound, and raises a
 * dismiss event when the dismiss button is used.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel

class ErrorBottomSheetViewModel(
    private val bottomSheetPresentation: ErrorBottomSheetPresentation
) : BaseViewModel() {

    /**
     * Single event, so a dismiss is meant to be handled once, not replayed.
     */
    val dismissSheetEvent: LiveData<Unit> = SingleLiveEvent()
    val errorPresentation: LiveData<ErrorBottomSheetPresentation> = MutableLiveData()

    fun onDismissButtonAction() = dismissSheetEvent.post(Unit)

    fun onBind() {
        // Each call posts the same stored presentation again.
        errorPresentation.post(bottomSheetPresentation)
    }
}
