/*
 * Registers a device over HBCI for a stored user and turns the callback-based transaction into a
 * suspending call that returns a Result. execute looks up the user by bank code and login name and
 * takes its first account. On the main dispatcher it starts the register-device transaction, then
 * suspends until the transaction's post-execute callback resumes it. On success the pending
 * registration is removed from the repository; any other outcome is mapped to an MkaError.
 * Exceptions, including a missing account, become Result.failure through runCatching.
 */
package com.jaldavik.mobile.android.hybridbanking.deviceregistration

import android.app.Activity
import android.os.Message
import app.strings.StringTable
import com.jaldavik.mobile.android.DataManagerProvider
import com.jaldavik.mobile.android.base.interfaces.HbciCallback
import com.jaldavik.mobile.android.hybridbanking.R
import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.PendingDeviceRegistration
import com.jaldavik.mobile.android.mka.coredomain.model.error.MkaError
import com.jaldavik.mobile.android.mka.coredomain.repository.PendingDeviceRegistrationRepository
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager
import com.jaldavik.smob.android.communication.smobs.HbciTransactionTaskUiHelperImpl
import com.jaldavik.smob.android.data.DataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class RegisterHbciDeviceUseCase(
    dataManagerProvider: DataManagerProvider,
    private val pendingDeviceRegistrationRepository: PendingDeviceRegistrationRepository,
) {
    /**
     * dataManagerProvider acts as a property delegate, so every read of dataManager goes through
     * its getValue.
     */
    private val dataManager: DataManager by dataManagerProvider

    suspend fun execute(
        id: PendingDeviceRegistration.Id,
        activity: Activity,
    ): Result<Unit> =
        kotlin
            .runCatching {
                // The lookup, the transaction start and the callback wiring all run on the main
                // dispatcher, where the activity and progress text are handed to the UI helper.
                withContext(Dispatchers.Main) {
                    // The coroutine stays suspended until the callback resumes it; a second resume
                    // on the same continuation would throw IllegalStateException.
                    suspendCoroutine { continuation ->
                        val bank = dataManager.findBenutzer(id.bankCode, id.loginName)
                        // Only the first account is used. A null user and an empty account list
                        // both fail here, and the early return means the transaction is never
                        // started.
                        val account = bank?.konten?.firstOrNull()
                            ?: return@suspendCoroutine continuation.resumeWithException(
                                IllegalStateException("Require bank account to register device for user"),
                            )

                        HbciTransactionTaskManager.getInstance().executeRegisterDeviceTransaction(
                            HbciTransactionTaskUiHelperImpl.create(
                                object : HbciCallback {
                                    override fun getActivity() = activity

                                    override fun onHbciPostExecute(
                                        requestId: Int,
                                        msg: Message?,
                                    ) {
                                        // A null msg or bundle gives null == 0, which counts as
                                        // failure. Bundle.getInt returns 0 for an absent key, so a
                                        // bundle without that key counts as success.
                                        val success =
                                            msg?.data?.getInt(StringTable.get(11822)) == 0
                                        if (success) {
                                            // The entry is removed before resuming, so it is
                                            // already gone when the caller continues.
                                            pendingDeviceRegistrationRepository.remove(id)
                                            continuation.resume(Unit)
                                        } else {
                                            // This is null when msg or its bundle is null, and 0
                                            // when the key is absent.
                                            val error = msg?.data?.getInt("MSG_ERROR_ID")
                                            // A failed status that still carries MSG_HBCI_OK as
                                            // its error id is reported as a cancellation rather
                                            // than as an unknown error.
                                            if (error == HbciTransactionTaskManager.MSG_HBCI_OK) {
                                                // Probably means, the TAN procedure was cancelled by the user
                                                continuation.resumeWithException(
                                                    MkaError.TanCancellation,
                                                )
                                            } else {
                                                // Any other id, including null, is passed through as
                                                // the code of MkaError.Unknown.
                                                continuation.resumeWithException(MkaError.Unknown(code = error))
                                            }
                                        }
                                    }
                                },
                                0,
                                account,
                                activity.getString(R.string.register_device_progress),
                            ),
                            activity,
                            account,
                        )
                    }
                }
            }
}
