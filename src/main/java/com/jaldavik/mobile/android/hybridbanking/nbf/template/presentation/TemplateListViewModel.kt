/*
 * Loads templates for the list screen into a LiveData view state, always running the
 * legacy-template migration first. loadData runs on the injected dispatcher, IO by default, both
 * at construction and on request. Each step writes a copied state through the viewState setter,
 * which posts it to LiveData, so background threads may write it. Failures go to errorHandler,
 * whose events are exposed as errorEvent. The sorting order is only stored here and is not applied
 * to the loaded data.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.template.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.hybridbanking.nbf.template.util.TemplateSortingOrder
import com.jaldavik.mobile.android.mka.domain.usecase.templates.LoadTemplatesUseCase
import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel
import com.jaldavik.mobile.android.mkabanking.domain.template.MigrateLegacyTemplatesUseCase
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetHandler
import com.jaldavik.mobile.android.mkabanking.presentation.common.bottomsheet.error.ErrorBottomSheetPresentation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TemplateListViewModel(
    private val loadTemplatesUseCase: LoadTemplatesUseCase,
    private val migrateLegacyTemplatesUseCase: MigrateLegacyTemplatesUseCase,
    private val errorHandler: ErrorBottomSheetHandler,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {

    val errorEvent: LiveData<ErrorBottomSheetPresentation> = errorHandler.errorEvent

    private val viewStateLiveData = MutableLiveData<TemplateListViewState>()
    private var viewState: TemplateListViewState = TemplateListViewState()
        /**
         * postValue allows writes from the dispatcher thread; values posted in quick succession
         * may merge, so observers can see only the latest one.
         */
        private set(value) {
            field = value
            viewStateLiveData.postValue(value)
        }

    val viewStateObservable: LiveData<TemplateListViewState>
        get() = viewStateLiveData.distinctUntilChanged()

    var selectedSortingOrder = TemplateSortingOrder.ASC_RECIPIENT_NAME
        private set

    /**
     * Returns true only when the order actually changed, letting the caller skip re-sorting.
     */
    fun changeSelectedOrder(order: TemplateSortingOrder): Boolean {
        if (selectedSortingOrder != order) {
            selectedSortingOrder = order
            return true
        }
        return false
    }

    init {
        // init comes after the property initializers, so viewState and the LiveData exist before
        // loadData first writes to them.
        loadData()
    }

    fun loadData(fromLocal: Boolean = true) {
        viewModelScope.launch(dispatcher) {
            viewState = viewState.copy(loadingState = true)
            // When the migration reports that it moved templates, the local source is skipped:
            // fromLocal true with a migration gives execute(false).
            val legacyTemplatesMigrated = migrateLegacyTemplatesUseCase.execute()
            loadTemplatesUseCase.execute(fromLocal && !legacyTemplatesMigrated)
                .onFailure {
                    // On failure only the loading flag is cleared; the previously loaded
                    // templateList stays in the state.
                    errorHandler.onError(it)
                    viewState = viewState.copy(loadingState = false)
                }.onSuccess { response ->
                    viewState = viewState.copy(
                        loadingState = false,
                        templateList = response.data
                    )
                }
        }
    }

}
