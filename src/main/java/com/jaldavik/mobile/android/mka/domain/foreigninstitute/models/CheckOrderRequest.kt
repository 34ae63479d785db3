/*
 * Value holder pairing an account id with an order reference; the login may be null.
 */
package com.jaldavik.mobile.android.mka.domain.foreigninstitute.models

import com.jaldavik.mobile.android.mka.domain.model.account.ForeignInstituteLogin

data class CheckOrderRequest(
        val accountId: String,
        val orderReference: String,
        val foreignInstituteLogin: ForeignInstituteLogin?
)
