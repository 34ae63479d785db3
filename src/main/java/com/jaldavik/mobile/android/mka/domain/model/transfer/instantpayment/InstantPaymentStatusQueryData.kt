/*
 * Identifies an instant payment order by account and order id for a status query; the three login
 * names and the PIN default to null, so callers may omit them.
 */
package com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment

data class InstantPaymentStatusQueryData(
    val accountId: String,
    val orderId: String,
    val tanMediumName: String?,
    val foreignInstituteLoginName1: String? = null,
    val foreignInstituteLoginName2: String? = null,
    val foreignInstituteLoginName3: String? = null,
    val foreignInstitutePin: String? = null
)
