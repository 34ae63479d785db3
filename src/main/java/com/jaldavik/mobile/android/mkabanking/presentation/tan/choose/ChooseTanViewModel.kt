/*
 * Drives a screen where the user picks a TAN method and, if it offers any, one of its TAN media,
 * from the fixed securityMethods array. The init block preselects either a stored selection
 * (branding mode only, loaded on the IO dispatcher) or the first method. onTanMethodSelected calls
 * onTanMediaSelected whenever it gets a non-null method, so the media list follows the method.
 * Assigning _tanMethods or _tanMedia posts the new list to its LiveData. onFinishClicked builds a
 * SecurityMethodSelection, saves it in branding mode, passes it to the resolver and then fires the
 * one-shot finish event.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.choose

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.android.mka.coredomain.model.login.SecurityMethodSelectionResolver
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethodSelection
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMedia
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.TanMethod
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.LoadStoredSecurityMethodSelectionUseCase
import com.jaldavik.mobile.android.mka.coredomain.usecase.tan.SaveStoredSecurityMethodSelectionUseCase
import com.jaldavik.mobile.android.mka.domain.usecase.tan.UpdateBrandingDefaultTanMethodIfNecessaryUseCase
import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChooseTanViewModel(
    val isBranding: Boolean,
    val isLogin: Boolean,
    val saveStoredSecurityMethodSelectionUseCase: SaveStoredSecurityMethodSelectionUseCase,
    private val loadStoredSecurityMethodSelectionUseCase: LoadStoredSecurityMethodSelectionUseCase,
    val updateBrandingDefaultTanMethodUseCase: UpdateBrandingDefaultTanMethodIfNecessaryUseCase,
    val securityMethodSelectionResolver: SecurityMethodSelectionResolver,
    private val tanMethodIdsWithHint: List<Int>,
    private var securityMethods: Array<SecurityMethod>
) : BaseViewModel() {

    data class TanMethodWithSelection(val tanMethod: TanMethod, val selected: Boolean)
    data class TanMediaWithSelection(val tanMedia: TanMedia, val selected: Boolean)

    data class FinishEventData constructor(
        val tanMethod: TanMethod,
        val tanMedia: TanMedia?
    )

    val finishEvent: LiveData<FinishEventData> = SingleLiveEvent()

    private var _tanMethods: List<TanMethodWithSelection> = listOf()
        set(value) {
            field = value
            postValue(tanMethods, value)
        }
    val tanMethods: LiveData<List<TanMethodWithSelection>> = MutableLiveData()

    private var _tanMedia: List<TanMediaWithSelection> = listOf()
        set(value) {
            field = value
            postValue(tanMedia, value)
        }
    val tanMedia: LiveData<List<TanMediaWithSelection>> = MutableLiveData()

    val hintVisible: LiveData<Boolean> = MutableLiveData()
    val noTanMediaHintVisible: LiveData<Boolean> = MutableLiveData()
    val tanMediaVisible: LiveData<Boolean> = MutableLiveData()

    /**
     * True when at least one method has media; the no-media hint is shown only in that case, when
     * the current method has none.
     */
    private val tanMediaAvailable = securityMethods.any { it.tanMedia.isNotEmpty() }

    init {
        // The hint depends on whether any offered method's id is in tanMethodIdsWithHint, not on
        // which method is selected.
        postValue(hintVisible, securityMethods.any { it.tanMethod.id in tanMethodIdsWithHint })
        postValue(tanMediaVisible, tanMediaAvailable)

        val availableTanMethods = securityMethods.map { it.tanMethod }
        if (isBranding) {
            // Stored selections are only loaded in branding mode. Otherwise the first available
            // method is preselected.
            viewModelScope.launch(Dispatchers.IO) {
                // A null result means nothing is stored, and the run block falls back to
                // preselecting the first method, as the non-branding path does.
                loadStoredSecurityMethodSelectionUseCase.execute()?.let { storedMethod ->
                    handleInitialSelection(storedMethod)
                } ?: run {
                    _tanMethods = availableTanMethods.map { TanMethodWithSelection(it, false) }
                    onTanMethodSelected(_tanMethods.firstOrNull()?.tanMethod)
                }
            }
        } else {
            _tanMethods = availableTanMethods.map { TanMethodWithSelection(it, false) }
            onTanMethodSelected(_tanMethods.firstOrNull()?.tanMethod)
        }
    }

    private fun handleInitialSelection(storedSecurityMethodSelection: SecurityMethodSelection) {
        val storedTanMethod =
            securityMethods.firstOrNull { it.tanMethod.id == storedSecurityMethodSelection.tanMethodId }

        // If the stored id matches method B, only B is flagged as selected. If no id matches,
        // storedTanMethod is null and every flag is false.
        val availableTanMethods = securityMethods.map {
            TanMethodWithSelection(it.tanMethod, it.tanMethod == storedTanMethod?.tanMethod)
        }
        _tanMethods = availableTanMethods

        val availableTanMedia = storedTanMethod?.tanMedia
        // Prefers the medium whose name was stored, otherwise the stored method's first medium.
        val selectedMedia =
            availableTanMedia?.firstOrNull { it.name == storedSecurityMethodSelection.tanMediumName }
                ?: availableTanMedia?.firstOrNull()
        if (availableTanMedia != null && selectedMedia != null) {
            _tanMedia = availableTanMedia.map { TanMediaWithSelection(it, it == selectedMedia) }
            onTanMediaSelected(selectedMedia)
        } else {
            // Reached when the stored id matched nothing or the stored method has no media;
            // selecting a method then refreshes the media state.
            val tanMethod = storedTanMethod?.tanMethod ?: availableTanMethods.firstOrNull()?.tanMethod
            onTanMethodSelected(tanMethod)
        }
    }

    fun onTanMethodSelected(tanMethod: TanMethod?) {
        // A null method clears every selection flag.
        _tanMethods = _tanMethods.map { TanMethodWithSelection(it.tanMethod, it.tanMethod == tanMethod) }
        tanMethod?.let {
            val newTanMedia = securityMethods.first { it.tanMethod == tanMethod }.tanMedia
            val oldSelectedTanMedium = tanMedia.value?.firstOrNull { it.selected }

            // Keeps the previous medium if the new method offers an equal one. For example,
            // switching from media [X, Y] with Y selected to [Y, Z] keeps Y, while switching to
            // [Z] picks Z.
            val nextSelectedTanMedium = newTanMedia.firstOrNull { it == oldSelectedTanMedium?.tanMedia }
                ?: newTanMedia.firstOrNull()
            onTanMediaSelected(nextSelectedTanMedium)
        } ?: run {
            // With no method selected, the media list empties. The no-media hint appears only if
            // some method has media.
            _tanMedia = listOf()
            postValue(tanMediaVisible, false)
            postValue(noTanMediaHintVisible, tanMediaAvailable)
        }
    }

    fun onTanMediaSelected(tanMedia: TanMedia?) {
        // Expects a method to already be flagged as selected in _tanMethods, so callers set the
        // method first.
        val selectedTanMethod = _tanMethods.first { it.selected }.tanMethod
        val availableTanMedia = securityMethods.first { it.tanMethod == selectedTanMethod }.tanMedia

        // A null medium yields the method's media all unselected.
        _tanMedia = availableTanMedia.map { TanMediaWithSelection(it, it == tanMedia) }

        postValue(tanMediaVisible, tanMedia != null)
        // Example: a method without media gives a null medium, so the media section hides and the
        // hint shows if any other method has media.
        postValue(noTanMediaHintVisible, tanMedia == null && tanMediaAvailable)
    }

    fun onFinishClicked() {
        // Finishing without a selected method does nothing.
        val selectedTanMethodWithSelection = _tanMethods.firstOrNull { it.selected } ?: return
        val selectedTanMethod = selectedTanMethodWithSelection.tanMethod

        val selectedTanMedium = _tanMedia.firstOrNull { it.selected }?.tanMedia

        viewModelScope.launch(Dispatchers.IO) {
            val selection =
                SecurityMethodSelection(selectedTanMethod.id, selectedTanMedium?.name)

            // The choice is persisted only in branding mode, and the branding default is updated
            // only outside the login flow.
            if (isBranding) {
                saveStoredSecurityMethodSelectionUseCase.execute(selection)

                if (!isLogin) updateBrandingDefaultTanMethodUseCase.execute()
            }

            securityMethodSelectionResolver.onSecurityMethodSelected(selection)
            finishEvent.post(FinishEventData(selectedTanMethod, selectedTanMedium))
        }
    }
}
