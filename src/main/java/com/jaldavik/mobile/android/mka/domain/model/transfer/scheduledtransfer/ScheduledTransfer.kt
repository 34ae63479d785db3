package com.jaldavik.mobile.android.mka.domain.model.transfer.scheduledtransfer

import com.jaldavik.mobile.android.mka.domain.model.transfer.InventoryItem
import com.jaldavik.mobile.android.model.Amount
import org.threeten.bp.LocalDate

/**
 * A transfer booked for one later date.
 */
data class ScheduledTransfer(
    override val id: String,
    override val beneficiary: String,
    override val iban: String,
    override val bic: String?,
    override val amount: Amount,
    override val reference: String?,
    override val executionDate: LocalDate
) : InventoryItem
