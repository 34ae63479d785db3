/*
 * Connects a decoupled state handler to UI observers. At construction it sets callbacks on the
 * handler that post state changes, errors and the automatic-requests-finished flag into LiveData.
 * requestState runs the handler's query in viewModelScope. When the observed lifecycle is
 * destroyed, pending requests are cancelled unless the handler has reported that the HBCI dialog
 * continues. startPushtanApp sets up the TAN provider bridge with a FinTS context and then
 * launches the push TAN app.
 */
package com.jaldavik.smob.android.decoupled

import android.app.Activity
import android.util.Base64
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jaldavik.mobile.android.SingleLiveEvent
import com.jaldavik.smob.android.data.BankingApplication
import com.jaldavik.smob.android.model.TanDialogFields
import com.jaldavik.smob.android.pushtan.ITanProviderBridge
import com.jaldavik.smob.android.utils.PushTanUtils
import com.jaldavik.smob.decoupled.DecoupledState
import com.jaldavik.smob.decoupled.DecoupledStateHandler
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PushtanDecoupledViewModel(
    private val activity: WeakReference<Activity>,
    private val stateHandler: DecoupledStateHandler,
    val tanDialogFields: TanDialogFields?,
    private val tanProviderBridge: ITanProviderBridge,
    val viewArgs: DecoupledStateHandler.ViewArgs
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * postValue lets the handler call back from any thread; the first value is the handler's state
     * at construction time.
     */
    val state: MutableLiveData<DecoupledState> = MutableLiveData(stateHandler.currentState).apply {
        stateHandler.stateChangedCallback = { this.postValue(it) }
    }

    val hbciError: SingleLiveEvent<Exception> = SingleLiveEvent<Exception>().apply {
        stateHandler.errorCallback = { this.postValue(it) }
    }
    val automaticRequestsFinished: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        stateHandler.finishAutomaticRequestsCallback = { this.postValue(it) }
    }

    val tanMethodName: MutableLiveData<String> = MutableLiveData(viewArgs.verfahrenName)
    val tanMediumName: MutableLiveData<String> = MutableLiveData(viewArgs.tanMediumName)
    /**
     * Set only by the handler's continue callback and read in onDestroy to decide whether to
     * cancel.
     */
    private var hbciDialogContinued: Boolean = false

    init {
        stateHandler.continueHbciDialogCallback = { hbciDialogContinued = true }
    }

    fun requestState() {
        viewModelScope.launch { stateHandler.requestState() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (!hbciDialogContinued) {
            // GlobalScope keeps the cancellation independent of viewModelScope, which is cancelled
            // when the view model is cleared.
            GlobalScope.launch { stateHandler.cancelPendingRequests() }
        }
    }

    fun restartAutomaticRequests() {
        stateHandler.restartAutomaticRequests()
    }

    fun startPushtanApp() {
        // Does nothing unless the S-app check on computing centre and bank code passes, or the BW
        // check on bank code passes.
        if (!PushTanUtils.isSAppAndSenderSAccount(
                viewArgs.rechenZentrumId,
                viewArgs.bankCodeNumber
            ) &&
            !PushTanUtils.isBwAppAndSenderBwAccount(viewArgs.bankCodeNumber)
        ) {
            return
        }

        val featureManager = BankingApplication.getInstance().featureManager
        val appDerivativeConfig = BankingApplication.getInstance().appDerivativeConfig

        // If the activity has been garbage collected, neither the bridge nor the app is touched.
        activity.get()?.let { activity ->
            val auftragsHashwert = viewArgs.challenge.auftragsHashwert
            // A non-empty order hash is sent as single-line Base64; a null or empty hash falls
            // back to the order reference.
            val finTsKontext = if (auftragsHashwert != null && auftragsHashwert.isNotEmpty()) {
                Base64.encodeToString(auftragsHashwert, Base64.NO_WRAP)
            } else {
                viewArgs.challenge.auftragsReferenz
            }

            tanProviderBridge.setTanProviderBridge(
                finTsKontext,
                activity,
                activity.taskId,
                featureManager.isAutoSendTan
            )
            PushTanUtils.startPushTanApp(
                appDerivativeConfig.pushTanAppMinVersionCode,
                activity,
                false
            )
        }
    }

    fun resetTanProviderBridge() {
        tanProviderBridge.reset()
    }
}
