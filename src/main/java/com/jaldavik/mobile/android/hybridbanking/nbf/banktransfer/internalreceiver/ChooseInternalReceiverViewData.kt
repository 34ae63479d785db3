/*
 * Holds the receiver-choice screen state: a loading flag and the account rows, which are empty by
 * default.
 */
package com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.internalreceiver

import com.jaldavik.mobile.android.hybridbanking.nbf.banktransfer.accountlist.AccountItemView

data class ChooseInternalReceiverViewData(
    val isLoading: Boolean,
    val receiverAccounts: List<AccountItemView> = emptyList()
)
