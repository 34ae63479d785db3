package com.jaldavik.smob.android.mkabridge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Value object for a matching account id: an account number with an optional blz.
 */
@Parcelize
data class MatchingAccountId(
    val accountNumber: String,
    val blz: String?
) : Parcelable
