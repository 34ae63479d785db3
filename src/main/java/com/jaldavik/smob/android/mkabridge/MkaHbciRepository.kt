/*
 * Turns several callback-driven KEA/HBCI tasks into suspend functions that return their result
 * directly. Each public method switches to the main dispatcher and suspends. It then starts one
 * task and hands it a private callback adapter that holds the continuation. The adapter resumes
 * the caller when the task reports back, and any exception thrown while starting the task fails
 * the call instead. The AccountSetupResponse from requestUserShell is what requestSyncAccounts and
 * generateAccounts later read their benutzer from.
 */
package com.jaldavik.smob.android.mkabridge

import android.content.Context
import com.jaldavik.hbci.model.Benutzer
import com.jaldavik.hbci.model.HbciAccount
import com.jaldavik.hbci.response.AccountSetupResponse
import com.jaldavik.mobile.android.base.app.BaseFragmentCallbacks
import com.jaldavik.mobile.android.base.sfchannel.client.model.KahResponse
import com.jaldavik.mobile.android.base.sfchannel.client.model.ikea.IKEAResponse
import com.jaldavik.smob.android.kea.KeaAccount
import com.jaldavik.smob.android.kea.task.GenerateAccountsTask
import com.jaldavik.smob.android.kea.task.GenerateAccountsTaskImpl
import com.jaldavik.smob.android.kea.task.KahTask
import com.jaldavik.smob.android.kea.task.KahTaskImpl
import com.jaldavik.smob.android.kea.task.KeaHbciTaskManager
import com.jaldavik.smob.android.kea.task.KeaHbciTaskManagerImpl
import com.jaldavik.smob.android.kea.task.KeaSyncAccountsTask
import com.jaldavik.smob.android.kea.task.KeaSyncAccountsTaskImpl
import com.jaldavik.smob.android.kea.task.KeaUserShellTask
import com.jaldavik.smob.android.kea.task.KeaUserShellTaskImpl
import com.jaldavik.smob.android.model.Konto
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state, so every call builds its own task and callback and calls can overlap freely.
 */
class MkaHbciRepository {
    /**
     * Takes the PIN format from ikeaResponse.hbcipt.pinFormat.format and passes null as the task's
     * second argument. The result is whatever response the task delivers, even for a cancelled
     * run.
     */
    suspend fun requestUserShell(
        userId: String,
        pin: CharArray,
        ikeaResponse: IKEAResponse,
        baseFragmentCallbacks: BaseFragmentCallbacks?,
        customerId: String? = null
    ): AccountSetupResponse = withContext(Dispatchers.Main) {
        // The coroutine stays suspended until either the callback adapter or the catch block
        // resumes it, so a task that never calls back leaves this call waiting forever.
        suspendCoroutine { continuation ->
            val keaUserShellTask = KeaUserShellTaskImpl()
            val keaUserShellTaskCallback = UserShellTaskCallbackImpl(continuation)

            try {
                keaUserShellTask.requestUserShell(
                    baseFragmentCallbacks,
                    null,
                    ikeaResponse,
                    userId,
                    customerId,
                    pin,
                    ikeaResponse.hbcipt.pinFormat.format,
                    keaUserShellTaskCallback
                )
            } catch (e: Throwable) {
                // A synchronous failure while starting the task reaches the caller of
                // requestUserShell as a thrown exception.
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * Returns the Konto objects of the KeaAccount list the task reports. With getErrorResponses
     * left false, a non-null return code does not fail the call.
     */
    suspend fun requestSyncAccounts(
        userId: String,
        pin: CharArray,
        ikeaResponse: IKEAResponse,
        accountSetupResponse: AccountSetupResponse,
        baseFragmentCallbacks: BaseFragmentCallbacks?,
        customerId: String? = null,
        getErrorResponses: Boolean = false
    ): List<Konto> = withContext(Dispatchers.Main) {
        suspendCoroutine { continuation ->
            val keaSyncAccountsTask = KeaSyncAccountsTaskImpl()
            val keaSyncAccountsTaskCallback = SyncAccountsCallbackImpl(continuation, getErrorResponses)

            try {
                // A null baseFragmentCallbacks or a null activity makes the cast to Context throw,
                // and the catch below turns that into a failed call.
                keaSyncAccountsTask.requestSyncAccounts(
                    baseFragmentCallbacks?.activity as Context,
                    ikeaResponse,
                    userId,
                    customerId,
                    pin,
                    ikeaResponse.hbcipt.pinFormat.format,
                    accountSetupResponse.benutzer,
                    keaSyncAccountsTaskCallback
                )
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * Unlike the other methods, this one gives the callback to the task's constructor rather than
     * to the request call. A null KahResponse from the task is returned to the caller unchanged.
     */
    suspend fun requestKah(accounts: List<Konto>): KahResponse? = withContext(Dispatchers.Main) {
        suspendCoroutine { continuation ->
            val kahTaskCallback = KahTaskCallbackImpl(continuation)
            val kahTask = KahTaskImpl(kahTaskCallback)

            try {
                kahTask.requestKAH(accounts)
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * Uses the benutzer from the earlier AccountSetupResponse and passes permanentPinSave through
     * to the task without checking it.
     */
    suspend fun generateAccounts(
        hbciAccounts: List<HbciAccount>,
        pin: CharArray,
        permanentPinSave: Boolean,
        ikeaResponse: IKEAResponse,
        accountSetupResponse: AccountSetupResponse
    ): List<Konto> = withContext(Dispatchers.Main) {
        suspendCoroutine { continuation ->
            val generateAccountsCallbackImpl = GenerateAccountsCallbackImpl(continuation)
            val generateAccountsTask = GenerateAccountsTaskImpl()

            try {
                generateAccountsTask.generateAccounts(
                    hbciAccounts,
                    accountSetupResponse.benutzer,
                    ikeaResponse,
                    pin,
                    permanentPinSave,
                    generateAccountsCallbackImpl
                )
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * Completes with Unit once the HKSPA request reports that it has finished. The SEPA data
     * itself is not returned here.
     */
    suspend fun requestSepaInformation(
        account: Konto,
        pin: CharArray
    ) = withContext(Dispatchers.Main) {
        suspendCoroutine { continuation ->
            val keaHbciTaskManager = KeaHbciTaskManagerImpl(pin, SepaInformationCallbackImpl(continuation))

            try {
                keaHbciTaskManager.requestHKSPA(account)
            } catch (e: Throwable) {
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * Ignores returnCode and cancelled, so every onPostExecute resumes the caller with the
     * response.
     */
    private class UserShellTaskCallbackImpl(
        private val continuation: Continuation<AccountSetupResponse>
    ) : KeaUserShellTask.KeaUserShellTaskCallback{
        override fun onPreExecute(message: String?) {

        }

        override fun onPostExecute(
            response: AccountSetupResponse,
            returnCode: String?,
            cancelled: Boolean
        ) {
            continuation.resume(response)
        }
    }

    private class SyncAccountsCallbackImpl(
        private val continuation: Continuation<List<Konto>>,
        private val getErrorResponses: Boolean
    ) : KeaSyncAccountsTask.KeaSyncAccountsTaskCallback {
        override fun onPreExecute(message: String?) {

        }

        override fun onPostExecute(
            accounts: MutableList<KeaAccount>,
            benutzer: Benutzer?,
            returnCode: String?
        ) {
            // If returnCode is "X" and getErrorResponses is true, the caller gets a Throwable
            // whose message is "X". If getErrorResponses is false, the same "X" still yields the
            // mapped account list.
            if (returnCode != null && getErrorResponses) {
                continuation.resumeWithException(Throwable(message = returnCode))
            } else {
                // The return code is ignored unless error responses were requested
                val mappedAccounts = accounts.map { it.account }
                continuation.resume(mappedAccounts)
            }
        }
    }

    private class KahTaskCallbackImpl(
        private val continuation: Continuation<KahResponse?>
    ) : KahTask.KahTaskCallback {
        override fun onPostExecute(kahData: KahResponse?) {
            // Resumes with exactly what the task delivered, null included.
            continuation.resume(kahData)
        }
    }

    private class GenerateAccountsCallbackImpl(
        private val continuation: Continuation<List<Konto>>
    ) : GenerateAccountsTask.GenerateAccountsTaskCallback {
        /**
         * The selectedHbciAccounts are ignored. A non-zero errorCode fails the call with that code
         * as the exception message.
         */
        override fun onPostExecute(
            selectedHbciAccounts: List<HbciAccount>,
            generatedAccounts: List<Konto>,
            errorCode: Int
        ) {
            // An errorCode of 3 reaches the caller as a Throwable whose message is "3". Only 0
            // yields the generated list.
            if (errorCode != 0) {
                continuation.resumeWithException(Throwable(message = errorCode.toString()))
            } else {
                continuation.resume(generatedAccounts)
            }
        }
    }

    /**
     * Only onHKSPAFinished resumes the continuation, and nothing here resumes it with an
     * exception. Progress, HKTAB and HKKAZ notifications therefore leave the caller suspended, and
     * requestSepaInformation fails only through its catch block.
     */
    private class SepaInformationCallbackImpl(
        private val continuation: Continuation<Unit>
    ) : KeaHbciTaskManager.KeaHbciTaskManagerCallback {
        override fun onProgressStateChanged(title: String?, message: String?, cancelable: Boolean) {

        }

        override fun onHKTABFinished(data: KeaHbciTaskManager.KeaHbciTaskManagerCallback.CallbackData?) {

        }

        override fun onHKKAZFinished(data: KeaHbciTaskManager.KeaHbciTaskManagerCallback.CallbackData?) {

        }

        override fun onHKSPAFinished() {
            continuation.resume(Unit)
        }
    }
}
