/*
 * Refreshes the TAN media of the user named by the local contract list's branding. It finds that
 * user and their first account allowing the TAB transaction, then starts the TAN-media request on
 * the main thread. It stays suspended until a completion message saves the user.
 */
package com.jaldavik.smob.android.mkabridge

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.jaldavik.mobile.android.DataManagerProvider
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.login.PinProvider
import com.jaldavik.smob.android.model.Benutzer

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateTanMedienBestandForBrandingUserUseCase(
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    dataManagerProvider: DataManagerProvider,
    private val applicationContext: Context,
    private val pinProvider: PinProvider,
) {
    private val dataManager: DataManager by dataManagerProvider

    /**
     * Returns a Result. A missing contract list, branding or user ends in success without any
     * request. No TAB account, or any thrown exception, becomes a failure rather than propagating.
     */
    suspend fun execute() = runCatching {
        withContext(Dispatchers.Main) {
            val branding = contractListRepositoryLocal.get()?.branding ?: return@withContext
            val hbciUser = dataManager.findBenutzer(branding.bankCode, branding.loginName) ?: return@withContext
            val hbciContractsAllowingHktab = dataManager.konten
                .filter { it.benutzer == hbciUser }
                .filter { it.isGvAllowed("TAB") }
            // With two TAB-capable accounts for the user, only the one earlier in konten order is
            // used.
            val hbciContractToUpdateTanList =
                hbciContractsAllowingHktab.firstOrNull() ?: error("No account found allowing HKTAB")

            val handler = Handler(Looper.getMainLooper())

            // execute stays suspended until CompletionHandler resumes it, so without a message to
            // that handler it never returns.
            suspendCoroutine<Unit> { continuation ->
                HbciTransactionTaskManager.getInstance().executeGetTanMedienBestand(
                    hbciContractToUpdateTanList,
                    pinProvider.getPin(hbciUser.id),
                    handler,
                    CompletionHandler(
                        dataManager = dataManager,
                        user = hbciUser,
                        continuation = continuation
                    ),
                    handler,
                    handler,
                    applicationContext,
                    false,
                    false
                )
            }
        }
    }

    /**
     * Links the task manager's callback to the coroutine. Any message it gets, whatever its
     * content, persists the user and resumes the waiting execute.
     */
    private class CompletionHandler(
        private val dataManager: DataManager,
        private val user: Benutzer,
        private val continuation: Continuation<Unit>
    ) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // The user is saved before resuming, so the caller sees the stored update once execute
            // returns.
            dataManager.updateBenutzer(user)
            continuation.resume(Unit)
        }
    }
}
