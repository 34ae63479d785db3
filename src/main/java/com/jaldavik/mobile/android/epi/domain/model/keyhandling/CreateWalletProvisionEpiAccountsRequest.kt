package com.jaldavik.mobile.android.epi.domain.model.keyhandling

import com.jaldavik.mobile.android.epi.domain.model.AccountWithDisplayName
import com.jaldavik.mobile.android.epi.domain.model.Host

/**
 * Holds all data required for a wallet provision.
 *
 * @param walletPublicKey Public key of the wallet
 * @param host Host to which the provision is connected
 * @param chosenAccounts the accounts that are connected to the Wallet
 * @param scaMethod the sca method used for connection
 * @param phoneNumber the phone number to use for sca method sms
 */
data class CreateWalletProvisionEpiAccountsRequest(
    val walletPublicKey: String,
    val host: Host,

    val chosenAccounts: List<AccountWithDisplayName>,

    val scaMethod: String,
    val phoneNumber: String?,
    val scaConnectionName: String?
)
