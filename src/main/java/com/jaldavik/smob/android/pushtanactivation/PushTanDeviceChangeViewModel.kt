package com.jaldavik.smob.android.pushtanactivation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.strings.StringTable
import com.jaldavik.mobile.android.base.utils.SingleLiveEvent
import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeMode
import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeType
import com.jaldavik.mobile.android.core.exchange.model.requestdata.ExchangeRequestItemDto
import com.jaldavik.mobile.android.core.exchange.model.responsedata.AppStatusDto
import com.jaldavik.smob.android.R
import com.jaldavik.smob.android.pushtan.PushtanExchangeConsumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel which handles the part of processing pushTan on device change:
 * checks for a configured pushTan app
 */
class PushTanDeviceChangeViewModel : ViewModel() {

    /**
     * Time when progress dialog was shown. Used to ensure a minimum display duration.
     */
    private var startProgressTime: Long = 0

    /**
     * [LiveData] to trigger an activity finish.
     */
    val finishActivity: MutableLiveData<Unit> = MutableLiveData()

    /**
     * [SingleLiveEvent] to trigger a progress dialog show or dismiss.
     */
    val showProgress: SingleLiveEvent<Int?> = SingleLiveEvent()


    /**
     * Checks via existing APP_STATUS legacyExchange item if a pushTan app is configured.
     */
    fun isPushTanAppConfigured(exchangeConsumer: PushtanExchangeConsumer) {
        // Runs on the IO dispatcher, so results are sent with postValue, and the sleep in
        // stopProgress blocks a background thread rather than the UI thread.
        viewModelScope.launch(Dispatchers.IO) {

            // Stays false when no AppStatusDto comes back, so the screen then stays open.
            var isConfigured = false

            try {
                startProgress(R.string.restore_pt_progress_dialog_text)

                val exchangeItems = listOf(
                    ExchangeRequestItemDto(ExchangeType.APP_STATUS, StringTable.get(12960), StringTable.get(12960))
                )

                // A null at any step (no request result, no response data, no APP_STATUS entry, no
                // AppStatusDto) leaves appStatus null.
                val appStatus = exchangeConsumer.requestData(
                    exchangeItems,
                    ExchangeMode.INSTANT,
                    -1
                )?.let { exchangeConsumer.fetchData(it) }
                    ?.responseData?.get(ExchangeType.APP_STATUS)?.filterIsInstance<AppStatusDto>()
                    ?.firstOrNull()

                appStatus?.let {
                    isConfigured = it.dbAvailable
                }
            } catch (e: Exception) {
                // On failure the screen is finished as well.
                isConfigured = true
            } finally {
                // Runs on both success and failure, so the progress dialog is always dismissed
                // before finishing is posted.
                stopProgress()
                if (isConfigured) {
                    finishActivity.postValue(Unit)
                }
            }
        }
    }

    /**
     * Activates a progress indicator.
     *
     * Starts the progress indicator immediately and remembers its start time.
     */
    private fun startProgress(messageId: Int) {
        showProgress.postValue(messageId)
        startProgressTime = System.currentTimeMillis()
    }

    /**
     * Deactivates the progress indicator.
     *
     * A started progress indicator stays visible for at least [MIN_PROGRESS_DURATION] milliseconds.
     */
    private fun stopProgress() {
        // Zero means no progress was started or it was already stopped, so no wait happens.
        if (startProgressTime > 0) {
            // Ensure a minimum display duration.
            val elapsedTime = System.currentTimeMillis() - startProgressTime
            if (elapsedTime < MIN_PROGRESS_DURATION) {
                // Example: after 500 ms elapsed, this sleeps another 1500 ms.
                Thread.sleep(MIN_PROGRESS_DURATION - elapsedTime)
            }
            startProgressTime = 0
        }
        showProgress.postValue(null)
    }

    companion object {
        private const val MIN_PROGRESS_DURATION = 2000L
    }
}
