/*
 * Drives a GiroExpress waiting screen. On each resume it checks a stored push-TAN success flag and
 * starts a once-per-second poll that compares the time since a persisted request timestamp with
 * thirty minutes. startAccountIntegration reads the value stored under "giro_express_blz", runs
 * requestIkeaDataUseCase in viewModelScope, and hands the response to the integration manager. The
 * manager's callbacks report busy, PIN-dialog, finished and TAN-reference results through
 * LiveData. A TAN reference is saved as the order id, then passed to the push-TAN bridge together
 * with the current activity.
 */
package com.jaldavik.smob.android.giroexpress.viewmodel

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.base.app.FeatureManager
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.LongPreference
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.smob.android.PinInputData
import com.jaldavik.smob.android.giroexpress.GiroExpressAccountIntegrationManager
import com.jaldavik.smob.android.mkabridge.RequestIkeaDataUseCase
import com.jaldavik.smob.android.pushtan.ITanProviderBridge

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

class GiroExpressWaitForSmsViewModel(
    preferences: SharedPreferences,
    activity: Activity,
    private val preferenceKeyValueStorage: PreferecenceKeyValueStorage = PreferecenceKeyValueStorage.getInstance(),
    private val requestIkeaDataUseCase: RequestIkeaDataUseCase,
    private val featureManager: FeatureManager,
    private val pushTanBridge: ITanProviderBridge,
    private val dbAdapter: DefaultKeyValueDbAdapter
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Defaults to Long.MAX_VALUE, so until startTimeoutTimer stores a time the elapsed value is
     * negative and timeout stays false.
     */
    private var lastRequestMillis by LongPreference(preferences, Long.MAX_VALUE, KEY_LAST_REQUEST_MILLIS)

    /**
     * The screens' activity. This view model outlives a recreated activity, so each screen that
     * gets it hands on its own, here and to the integration manager.
     */
    var activity: Activity = activity
        set(value) {
            field = value
            accountIntegrationManager.act = value
        }

    private val accountIntegrationManager: GiroExpressAccountIntegrationManager

    /**
     * A var because startTimer replaces it on every call, and onCleared clears whichever instance
     * is current.
     */
    private var disposable = CompositeDisposable()

    val pinDialogRequested = SingleLiveEvent<PinInputData>()
    val continueToNextScreenEvent = SingleLiveEvent<Unit>()
    val errorEvent = SingleLiveEvent<Unit>()
    val finishedEvent = MutableLiveData<Boolean>(false /*initialValue*/)
    /**
     * Stays null until the first timer tick.
     */
    val timeout = MutableLiveData<Boolean>()
    val isBusy = MutableLiveData<Boolean>()

    var ikeaResponse: IKEAResponse? = null

    /**
     * Every callback uses postValue, so the manager may invoke them from any thread.
     */
    init {
        accountIntegrationManager = GiroExpressAccountIntegrationManager(
            act = activity,
            onPinDialogRequested = { pinInputData ->
                pinDialogRequested.postValue(pinInputData)
            },
            onKahTaskCompleted = {
                finishedEvent.postValue(true)
                isBusy.postValue(false)
            },
            syncAccountsTaskStarted = {
                isBusy.postValue(true)
            },
            onTanReferenceProvided = { orderId ->
                isBusy.postValue(false)
                preferenceKeyValueStorage.put(PreferecenceKeyValueStorage.Keys.GIROEXPRESS_ORDERID, orderId)
                openPushTanBridge()
            },
            onRequestCancelled = {
                isBusy.postValue(false)
            },
        )
    }

    fun onPinDataReceived(data: Bundle) {
        accountIntegrationManager.onPinDataReceived(data)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs on every resume, so a success flag set while the screen was away is picked up and
        // the poll restarts.
        checkPushTanActivation()
        startTimer()
    }

    private fun checkPushTanActivation() {
        // Reads through the DefaultKeyValueDbAdapter singleton, not the injected dbAdapter; only a
        // stored true sends the event.
        if (DefaultKeyValueDbAdapter.getInstance()
                .loadBooleanValue("giro_express_pushtan_success")
        ) {
            continueToNextScreenEvent.postValue(Unit)
        }
    }

    fun startAccountIntegration() {
        isBusy.postValue(true)
        viewModelScope.launch {
            // With no stored value, or a failed use-case result, this is null and the error branch
            // runs.
            val ikeaResponse = dbAdapter.loadStringValue("giro_express_blz")?.let {
                requestIkeaDataUseCase.execute(it)
            }?.getOrNull()
            if (ikeaResponse != null) {
                // The qualified name is needed because the local val shadows the property.
                this@GiroExpressWaitForSmsViewModel.ikeaResponse = ikeaResponse
                accountIntegrationManager.setupAccountWithoutHKMTF(ikeaResponse)
            } else {
                // Clears the busy state set on entry; on success, the manager callbacks clear it
                // later.
                isBusy.postValue(false)
                errorEvent.call()
            }
        }
    }

    fun startTimer() {
        // Disposing the previous interval stops repeated resumes from stacking timers.
        disposable.clear()
        disposable = CompositeDisposable()
        // With lastRequestMillis at t, ticks post false until t + 1,800,000 ms, then true; the
        // stream ends on the first tick after timeout reads true.
        disposable.add(Observable.interval(1L, TimeUnit.SECONDS)
                .takeUntil { timeout.value == true }
                .subscribe { timeout.postValue(System.currentTimeMillis() - lastRequestMillis >= TIMEOUT_MILLIS) })
    }

    fun startTimeoutTimer() {
        // The only place the timestamp is set; the preference keeps it beyond this view model's
        // lifetime.
        lastRequestMillis = System.currentTimeMillis()
    }

    fun openPushTanBridge() {
        val orderId = preferenceKeyValueStorage.get(PreferecenceKeyValueStorage.Keys.GIROEXPRESS_ORDERID)
        // Uses whichever activity was last assigned, along with that activity's task id.
        pushTanBridge.setTanProviderBridge(orderId, activity, activity.taskId, featureManager.isAutoSendTan)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the interval so it no longer posts after the view model is cleared.
        disposable.clear()
    }

    companion object {
        const val KEY_LAST_REQUEST_MILLIS = "last_request"
        /**
         * Thirty minutes is 1,800,000 ms.
         */
        val TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(30)
    }

}
