/*
 * Declares how the outcome of one instant payment is fetched for an account, and the closed set of
 * statuses a caller must handle.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.status

import androidx.fragment.app.Fragment

import com.jaldavik.smob.android.model.Konto

interface InstantPaymentStatusService {

    /**
     * Sealed, so a when over it is exhaustive without an else branch.
     */
    sealed class InstantPaymentStatus {
        data class Success(val moreInformation: List<String>) : InstantPaymentStatus()
        data class Error(val moreInformation: List<String>) : InstantPaymentStatus()
        object WaitingForExecution : InstantPaymentStatus()
        object Disabled : InstantPaymentStatus()
    }

    suspend fun retrieveInstantPaymentStatus(
        fragment: Fragment,
        account: Konto,
        instantPaymentId: String
    ): InstantPaymentStatus
}
