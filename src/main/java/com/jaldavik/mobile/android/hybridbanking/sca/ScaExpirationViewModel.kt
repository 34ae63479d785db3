/*
 * Drives SCA renewal from a screen. renewSca first extends the SCA expiry date, and only on
 * success refreshes contracts and deeplinks. A failure in either step goes to the shared error
 * handler, and the refresh is skipped when the extension fails. The progress flag wraps the whole
 * sequence.
 */
package com.jaldavik.mobile.android.hybridbanking.sca

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.mka.domain.sca.ExtendScaExpirationDateUseCase
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mkabanking.domain.contract.RefreshContractsAndDeeplinksUseCase
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import com.jaldavik.mobile.android.nbfutilities.extensions.withProgress
import kotlinx.coroutines.launch

class ScaExpirationViewModel(
    private val extendScaExpirationDateUseCase: ExtendScaExpirationDateUseCase,
    private val errorBottomSheetHandler: ErrorBottomSheetHandler,
    private val refreshContractsAndDeeplinksUseCase: RefreshContractsAndDeeplinksUseCase,
) : ViewModel() {

    /**
     * Passed straight through from the handler rather than held by this class.
     */
    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorBottomSheetHandler.errorEvent

    private val _progress = MutableLiveData(false)
    val progress: LiveData<Boolean> = _progress.immutable()

    fun renewSca() {
        viewModelScope.launch {
            _progress.withProgress {
                // Both calls return results that are folded rather than thrown, so each failure
                // reaches onError. A successful refresh needs no further action here.
                extendScaExpirationDateUseCase.execute().fold(
                    onSuccess = {
                        refreshContractsAndDeeplinksUseCase.execute().fold(
                            onSuccess = {},
                            onFailure = { error -> errorBottomSheetHandler.onError(error) },
                        )
                    },
                    onFailure = { error -> errorBottomSheetHandler.onError(error) },
                )
            }
        }
    }
}
