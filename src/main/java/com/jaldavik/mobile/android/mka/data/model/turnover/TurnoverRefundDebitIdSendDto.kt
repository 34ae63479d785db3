/*
 * Carries the account, the order and an optional TAN medium name for a refund debit request,
 * written by Gson.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class rather than a data class, so it has no generated equals or copy.
 */
class TurnoverRefundDebitIdSendDto (
	@SerializedName("tanMediumName")
	val tanMediumName: String?,
	@SerializedName("accountId")
	val accountId: String,
	@SerializedName("orderId")
	val orderId: String)
