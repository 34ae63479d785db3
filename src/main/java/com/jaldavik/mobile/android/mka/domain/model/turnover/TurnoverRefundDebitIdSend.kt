/*
 * Identifies one turnover on an account for a refund send; the medium name may be null.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

data class TurnoverRefundDebitIdSend(
	val tanMediumName: String?,
	val accountId: String,
	val turnoverId: String
)
