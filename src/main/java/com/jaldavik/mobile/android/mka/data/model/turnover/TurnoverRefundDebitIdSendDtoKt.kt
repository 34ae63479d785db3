/*
 * Builds the refund debit DTO from its domain form.
 */
package com.jaldavik.mobile.android.mka.data.model.turnover

import com.jaldavik.mobile.android.mka.domain.model.turnover.TurnoverRefundDebitIdSend

/**
 * The domain turnoverId is sent under the orderId key, and tanMediumName may stay null.
 */
fun TurnoverRefundDebitIdSend.toDto(): TurnoverRefundDebitIdSendDto =
	TurnoverRefundDebitIdSendDto(
		tanMediumName = tanMediumName, accountId = accountId, orderId = turnoverId
	)
