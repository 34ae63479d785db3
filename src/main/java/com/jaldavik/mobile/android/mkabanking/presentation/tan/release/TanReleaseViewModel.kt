/*
 * Holds the state of a TAN release screen and sends its outcomes to the UI as LiveData events,
 * plus the security method that matches the input. On construction it starts a lookup of that
 * method on the given dispatcher. It also turns the input data into a polling result once, and
 * that result decides whether polling starts at once, waits for a user trigger or reports an
 * error. Later calls only re-post the stored polling data when its kind fits the call. Back
 * presses and push-TAN app starts are decided by the decoupled and push flags of the input data.
 */
package com.jaldavik.mobile.android.mkabanking.presentation.tan.release

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.mobile.android.mka.coredomain.model.securitymethod.SecurityMethod
import com.jaldavik.mobile.android.mka.coredomain.model.tan.TanInputData
import com.jaldavik.mobile.android.mka.coredomain.repository.SecurityMethodsRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.usecase.login.pushtan2.PushTan2Error
import com.jaldavik.mobile.android.mka.presentation.base.BaseViewModel
import com.jaldavik.mobile.android.mka.presentation.extension.call
import com.jaldavik.mobile.android.mka.presentation.extension.immutable
import com.jaldavik.mobile.android.mka.presentation.tan.TanViewModel
import com.jaldavik.mobile.android.mkabanking.presentation.tan.isPushTan
import com.jaldavik.mobile.android.mkabanking.presentation.tan.isPushTanDecoupled
import com.jaldavik.mobile.android.mkabanking.presentation.tan.isTanInputRequired
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The dispatcher is used only for the repository lookup in init; the polling decision runs on
 * whatever thread constructs the view model.
 */
class TanReleaseViewModel(
    private val tanInputData: TanInputData,
    private val securityMethodsRepositoryLocal: SecurityMethodsRepositoryLocal,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseViewModel() {
    /**
     * Posted from init for automatic polling, and again by a timeout restart or a manual trigger.
     */
    private val _onStartPushTan2 = SingleLiveEvent<TanViewModel.PollingData>()
    val onStartPushTan2: LiveData<TanViewModel.PollingData> = _onStartPushTan2.immutable()

    private val _onPushTan2Error = SingleLiveEvent<PushTan2Error>()
    val onPushTan2Error: LiveData<PushTan2Error> = _onPushTan2Error.immutable()

    private val _onCancelEvent = SingleLiveEvent<Unit>()
    val onCancelEvent: LiveData<Unit> = _onCancelEvent.immutable()

    private val _onCancellationHint = SingleLiveEvent<Unit>()
    val onCancellationHint: LiveData<Unit> = _onCancellationHint.immutable()

    private val _startPushTanApp = SingleLiveEvent<OrderId>()
    val startPushTanApp: LiveData<OrderId> = _startPushTanApp.immutable()

    /**
     * Filled from a coroutine, so it has no value until the lookup ends; if no stored method has
     * the same TAN method id, null is posted.
     */
    private val _securityMethod = MutableLiveData<SecurityMethod>()
    val securityMethod: LiveData<SecurityMethod> = _securityMethod.immutable()

    val isTanUserInputRequired: Boolean
        get() = tanInputData.isTanInputRequired

    /**
     * With decoupled push TAN, going back shows a cancellation hint instead of cancelling straight
     * away.
     */
    fun onBackPressed() {
        if (tanInputData.isPushTanDecoupled) {
            _onCancellationHint.call()
        } else {
            _onCancelEvent.call()
        }
    }

    fun checkPushTanAppStart() {
        // Without an order id nothing is posted, even for push TAN.
        val orderId = tanInputData.orderId ?: return
        if (tanInputData.isPushTan || tanInputData.isPushTanDecoupled) {
            _startPushTanApp.postValue(OrderId(orderId))
        }
    }

    data class OrderId(val value: String)

    /**
     * Set once in init and never changed, so restarts and manual triggers reuse the same polling
     * data.
     */
    private val pollingData: PollingDataResult

    init {
        // Runs alongside the rest of init, so the polling events below can be posted before the
        // security method arrives.
        viewModelScope.launch(dispatcher) {
            _securityMethod.postValue(securityMethodsRepositoryLocal.get().firstOrNull { it.tanMethod.id == tanInputData.tanMethodId })
        }
        pollingData = tanInputData.toPushTanPollingResult()
        // Automatic polling starts at once; manual polling only keeps its data until
        // executePushTan2ManualPolling; an error is posted once here, and no later call posts it
        // again.
        when (this.pollingData) {
            is PollingDataResult.NoPolling -> {} // nothing to handle
            is PollingDataResult.AutoPolling -> _onStartPushTan2.postValue(this.pollingData.data)
            is PollingDataResult.ManualPolling -> {} // wait for user action
            is PollingDataResult.Error -> _onPushTan2Error.postValue(this.pollingData.error)
        }
    }

    fun restartPushTan2AutoPollingAfterTimeout() {
        // Ignored for every kind except automatic polling.
        if (pollingData is PollingDataResult.AutoPolling) {
            _onStartPushTan2.postValue(pollingData.data)
        }
    }

    fun executePushTan2ManualPolling() {
        // Each call posts the same one-request data again, so the user can query as often as they
        // trigger it.
        if (this.pollingData is PollingDataResult.ManualPolling) {
            _onStartPushTan2.postValue(this.pollingData.data)
        }
    }

    private fun isSparkassenIban(iban: String): Boolean = true

}
