package com.jaldavik.mobile.android.nbf.accountlistwidget.model

/**
 * Model for an account item in the account list widget.
 */
data class AccountData(
    val accountId: Long,
    val iconId: Int,
    val accountName: String,
    val displayAccountNumber: String?,
    val owner: String,
    val balance: String,
    val excludedFromTotalBalance: Boolean,
    // has one or more new transactions
    val newTransactionAvailable: Boolean,
    val refreshDate: String,
    val notBookedSaldo: String?
)
