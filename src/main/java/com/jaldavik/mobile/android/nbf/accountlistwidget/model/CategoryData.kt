package com.jaldavik.mobile.android.nbf.accountlistwidget.model

/**
 * Model for a category item in the account list widget.
 */
data class CategoryData(
    val totalAmount: String,
    val hasExcludedAccounts: Boolean,
    val hasNewTransactions: Boolean
)
