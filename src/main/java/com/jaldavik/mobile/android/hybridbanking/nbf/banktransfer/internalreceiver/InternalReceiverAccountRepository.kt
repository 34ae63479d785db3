/*
 * Declares the suspend contract for fetching internal receiver accounts for a sender IBAN, the
 * account shape it returns, and the request id its result callback checks.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.internalreceiver

import android.app.Activity
import android.content.Context

interface InternalReceiverAccountRepository {

    suspend fun getInternalReceiverAccountsFor(
        senderIban: String,
        title: String,
        context: Context,
        activity: Activity,
    ): List<Account>

    data class Account(
        val accountName: String,
        val accountIban: String,
        val senderName: String,
    )

    companion object {
        const val HKCUB_REQUEST_ID = 1337
    }
}
