/*
 * Lets a caller announce a finished dashboard refresh to observers through a LiveData event with
 * no payload.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DashboardRefreshViewModel : ViewModel() {

    private val _refreshCalled: MutableLiveData<Unit> = MutableLiveData()

    val refreshCalled: LiveData<Unit>
        get() = _refreshCalled

    fun onRefreshFinished() {
        // postValue works from any thread, but several posts before delivery reach observers only
        // once.
        _refreshCalled.postValue(Unit)
    }
}
