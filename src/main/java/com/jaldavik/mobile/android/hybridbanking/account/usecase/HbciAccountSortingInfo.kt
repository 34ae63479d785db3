/*
 * Holds two nullable integer sort indices used for grouping HBCI accounts.
 */
package com.jaldavik.mobile.android.hybridbanking.account.usecase

data class HbciAccountSortingInfo(
    val accountTypeGroupingSortIndex: Int?,
    val accountHolderGroupingSortIndex: Int?,
)
