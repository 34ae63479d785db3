package com.jaldavik.mobile.android.hybridbanking.account.usecase

import com.jaldavik.smob.android.mkabridge.MatchingAccountId

/**
 * Helper class storing the sorting info of an account.
 */
data class OldAccountSortingInfo(
    val matchingAccountId: MatchingAccountId,
    val sortIndex: Long,
    val owner: String,
    val categoryOrdinal: Int,
)
