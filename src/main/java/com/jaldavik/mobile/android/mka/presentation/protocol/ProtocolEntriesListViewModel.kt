/*
 * Loads a protocol's topic and entries once, in the background, when the view model is created. It
 * publishes them through two read-only LiveData streams for the entries screen.
 */
package com.jaldavik.mobile.android.mka.presentation.protocol

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.core.protocols.model.ProtocolEntry
import com.jaldavik.mobile.android.mka.domain.usecase.ProtocolUseCases
import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProtocolEntriesListViewModel(
    private val useCases: ProtocolUseCases,
    private val protocolId: Long
) : BaseViewModel() {

    val protocolEntries: LiveData<List<ProtocolEntry>> = MutableLiveData()

    val title: LiveData<String?> = MutableLiveData()

    init {
        // The use cases run on the IO dispatcher. The title is posted before the entries, and a
        // missing protocol leaves the title null.
        viewModelScope.launch(Dispatchers.IO) {
            val protocol = useCases.getProtocol(protocolId)
            postValue(title, protocol?.topic)
            postValue(protocolEntries, useCases.getProtocolEntries(protocolId))
        }
    }
}
