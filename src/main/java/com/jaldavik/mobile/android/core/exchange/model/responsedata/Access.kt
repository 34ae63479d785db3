package com.jaldavik.mobile.android.core.exchange.model.responsedata

import kotlinx.serialization.Serializable

/**
 * The account's access data handed over with [BankAccountDto]; like the credentials of
 * [GiroExpressDto], each field may be absent.
 */
@Serializable
data class Access(
    val userId: String? = null,
    val password: String? = null,
)
