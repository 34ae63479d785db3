/*
 * Drives the identification process screen state: the state and error streams are the repository's
 * own objects, and the remaining events carry single notifications to the view.
 * createLegitimationOrder reads the stored legitimation type, defaulting to the video legitimation
 * id, has the repository create the order and then signals tokenAchieved. requestSMMState fetches
 * the status and pushes its state into the shared state. abortGiroExpressProcess first wipes every
 * stored process value and flag through resetGXData and only then fires the abort event.
 */
package com.jaldavik.smob.android.giroexpress.viewmodel

import android.content.Intent
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jaldavik.mobile.android.base.app.SFApplication
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.data.PreferenceManager
import com.jaldavik.smob.android.giroexpress.dto.GiroExpressStateDto
import com.jaldavik.smob.android.giroexpress.repository.GiroExpressIdentificationRepository
import com.jaldavik.smob.android.giroexpress.repository.GiroExpressIdentificationType
import com.jaldavik.smob.android.mkabridge.RequestIkeaDataUseCase

import kotlinx.coroutines.launch

class GiroExpressProcessViewModel(
    private val sharedKeyValueStorage: PreferecenceKeyValueStorage,
    private val defaultKeyValueDbAdapter: DefaultKeyValueDbAdapter,
    private val giroExpressIdentificationRepository: GiroExpressIdentificationRepository,
    private val requestIkeaDataUseCase: RequestIkeaDataUseCase
) : ViewModel() {

    /**
     * This is the repository's own LiveData instance, so a value posted here is seen by anyone
     * observing the repository's state as well.
     */
    val state: MutableLiveData<GiroExpressStateDto.GiroExpressState> = giroExpressIdentificationRepository.state

    val errorEvent: LiveData<Unit> = giroExpressIdentificationRepository.errorEvent

    val abortProcessEvent = SingleLiveEvent<Unit>()
    val requestAbortEvent = SingleLiveEvent<Unit>()
    val activityResultEvent = SingleLiveEvent<Triple<Int, Int, Intent?>>()

    val tokenAchieved = SingleLiveEvent<Boolean>()

    fun createLegitimationOrder() {
        viewModelScope.launch {
            val legitimationType =
                DefaultKeyValueDbAdapter.getInstance().loadStringValue("giro_express_legitimation_type", GiroExpressIdentificationType.VIDEOLEGITIMATION.id)
            giroExpressIdentificationRepository.createOrder(legitimationType)
            // Posted once createOrder has returned.
            tokenAchieved.postValue(true)
        }
    }

    fun requestSMMState() {
        viewModelScope.launch {
            val result = giroExpressIdentificationRepository.getStatus()
            // A null result and an unsuccessful response both end in the connection toast. A
            // successful response with a null body changes nothing.
            if (result != null && result.isSuccessful) {
                result.body()?.let {
                    // postValue hands the update to the main thread rather than setting it at
                    // once.
                    state.postValue(it.state)
                }
            } else {
                Toast.makeText(SFApplication.getContext(), R.string.landingpage_check_connection, Toast.LENGTH_LONG).show()
            }
        }
    }

    fun resetGXData() {
        // Removes the stored process data from the key value database; a key that was never stored
        // is simply in the list.
        defaultKeyValueDbAdapter.deleteValues(
            listOf(
                "giro_express_blz",
                "giro_express_state",
                "giro_express_eventid",
                "giro_express_neoid",
                "giro_express_landingpage",
                "giro_express_transactiontoken",
                "giro_express_companyid",
                "giro_express_registrationname",
                "legitimation_event_id",
                "giro_express_content_url",
                "giro_express_neo_url",
                "giro_express_eid_allowed"
            )
        )
        // These flags are written as false rather than removed, so readers see false instead of a
        // missing entry.
        listOf(
            PreferecenceKeyValueStorage.Keys.GIROEXPRESS_STARTED,
            PreferecenceKeyValueStorage.Keys.GIROEXPRESS_LEGITIMATION_STARTED,
            PreferecenceKeyValueStorage.Keys.SHOW_ONBOARDING,
            PreferecenceKeyValueStorage.Keys.IS_EXISTING_CUSTOMER
        ).forEach {
            sharedKeyValueStorage.put(it, false)
        }

        // Restores the timeout to the default integer resource.
        PreferenceManager.getInstance().setTimeout(SFApplication.getContext().resources.getInteger(R.integer.option_timeout_default_wert))
    }

    fun abortGiroExpressProcess() {
        // Data is cleared before the event fires, so observers reacting to the abort already see
        // the reset storage.
        resetGXData()
        abortProcessEvent.call()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Uses value, not postValue, so this must run on the main thread. The three arguments are
        // packed into one Triple for observers.
        activityResultEvent.value = Triple(requestCode, resultCode, data)
    }

}
