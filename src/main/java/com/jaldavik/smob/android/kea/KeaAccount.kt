package com.jaldavik.smob.android.kea

import com.jaldavik.smob.android.model.Konto

/**
 * Container for all customer kea information.
 */
data class KeaAccount(
    val account: Konto,
    val loginName: String?, val alreadyViaMka: Boolean)
