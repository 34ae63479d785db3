/*
 * Holds the new values for an existing scheduled transfer: the order to change, its account,
 * receiver, date, amount and purpose.
 */
package com.jaldavik.mobile.android.mka.domain.model.transfer.scheduledtransfer

import com.jaldavik.mobile.android.model.Amount
import org.threeten.bp.LocalDate

/**
 * Only tanMediumId, bic and purpose may be null; every other field is required.
 */
data class ScheduledTransferUpdateRequest(
    val tanMediumId: String?,
    val standingOrderId: String,
    val accountId: String,
    val iban: String,
    val bic: String?,
    val beneficiaryName: String,
    val executionDate: LocalDate,
    val amount: Amount,
    val purpose: String?
)
