/*
 * Carries a total amount string, whether it is visible, and two account counts.
 */
package com.jaldavik.mobile.android.nbf.accountlistwidget.model

data class TotalAmountData(
    val totalAmount: String,
    val totalAmountVisible: Boolean,
    val excludedAccountsCount: Int,
    val accountsWithoutBalanceCount: Int
    )
