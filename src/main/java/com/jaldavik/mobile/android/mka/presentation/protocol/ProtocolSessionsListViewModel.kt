/*
 * Loads all protocol sessions once, when the view model is created, and exposes them as read-only
 * LiveData.
 */
package com.jaldavik.mobile.android.mka.presentation.protocol

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.core.protocols.model.ProtocolSession
import com.jaldavik.mobile.android.mka.domain.usecase.ProtocolUseCases
import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProtocolSessionsListViewModel constructor(
    private val useCases: ProtocolUseCases
) : BaseViewModel() {

  /**
   * Exposed as LiveData so outside code cannot set it; it holds no value until the load finishes.
   */
  val sessions: LiveData<List<ProtocolSession>> = MutableLiveData()

  init {
    // Runs on the IO dispatcher in viewModelScope, so the query is cancelled if the view model is
    // cleared first.
    viewModelScope.launch(Dispatchers.IO) {
      postValue(sessions, useCases.getAllSessions())
    }
  }
}
