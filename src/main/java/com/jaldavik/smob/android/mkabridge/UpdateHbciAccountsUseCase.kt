/*
 * Turns a callback-driven HBCI account refresh into one suspending call. execute switches to the
 * main thread and suspends. It finds the stored account whose bank code and login name match the
 * contract, sets the PIN as a session PIN and starts the account-data task with its UI skipped.
 * HbciCallbackImpl then resumes the coroutine with the success flag and status read from the
 * task's result Message.
 */
package com.jaldavik.smob.android.mkabridge

import android.app.Activity
import android.os.Bundle
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks
import com.jaldavik.mobile.android.base.interfaces.HbciCallback
import com.jaldavik.mobile.android.mka.coredomain.model.contract.BrandingContractInfo
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.model.Benutzer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UpdateHbciAccountsUseCase(private val dataManager: DataManager) {
    suspend fun execute(
        contractInfo: BrandingContractInfo,
        pin: CharArray,
        activity: AppCompatActivity
    ): HbciResult {
        val baseFragmentCallbacks = object : BaseFragmentCallbacks {
            override fun getActivity(): AppCompatActivity = activity
            override fun getSupportFragmentManager(): FragmentManager = activity.supportFragmentManager
        }
        return withContext(Dispatchers.Main) {
            // The coroutine stays suspended until exactly one resume, either in the else branch
            // below or in HbciCallbackImpl.onHbciPostExecute; with suspendCoroutine, a second
            // resume would throw.
            suspendCoroutine { continuation ->
                val hbciCallback = HbciCallbackImpl(continuation, activity)
                val hbciTransactionTaskUiHelper = HbciTransactionTaskUiHelperImpl.create(
                    baseFragmentCallbacks,
                    hbciCallback,
                    0,
                    null,
                    null
                )
                hbciTransactionTaskUiHelper.setSkipUi(true)

                // Searches a snapshot copy of the accounts, and find keeps only the first match.
                // With two accounts sharing bank code and login name, only the earlier one is
                // refreshed.
                val konto = dataManager.konten.toList().find {
                    it.account.blz == contractInfo.bankCode && it.benutzer.loginName == contractInfo.loginName
                }
                if (konto != null) {
                    konto.benutzer?.setPin(pin, Benutzer.PinType.SESSION);
                    // Returns without resuming. The result arrives later through hbciCallback.
                    HbciTransactionTaskManager.getInstance().executeGetAccountDataAndClick2CreditParameterIfNecessary(
                        hbciTransactionTaskUiHelper,
                        konto,
                        activity
                    )
                } else {
                    // No matching account: success is reported only when there are no accounts at all
                    continuation.resume(HbciResult(dataManager.konten.toList().isEmpty(), null))
                }
            }
        }
    }

    class HbciCallbackImpl(
        private val continuation: Continuation<HbciResult>,
        private val activity: Activity
    ) : HbciCallback {
        /**
         * requestId is ignored. A null msg or null data gives msgSuccess false and hbciStatus
         * null, and so does a Bundle missing "MSG_SUCCESS".
         */
        override fun onHbciPostExecute(requestId: Int, msg: Message?) {
            continuation.resume(
                HbciResult(
                    msgSuccess = msg?.data?.getBoolean("MSG_SUCCESS") ?: false,
                    hbciStatus = if (msg == null || msg.data == null) null else msg.data.getString("MSG_HBCI_STATUS")
                )
            )
        }

        override fun getActivity(): Activity = activity
    }

    /**
     * hbciStatus is null whenever no status string came back.
     */
    data class HbciResult(val msgSuccess: Boolean, val hbciStatus: String?)
}
