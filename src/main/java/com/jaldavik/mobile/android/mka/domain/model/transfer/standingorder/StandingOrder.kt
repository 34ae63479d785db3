/*
 * Models a standing order as a value that implements InventoryItem. It takes its shared payment
 * fields from that interface and adds its own last execution date and TransactionCycle.
 */
package com.jaldavik.mobile.android.mka.domain.model.transfer.standingorder

import com.jaldavik.mobile.android.mka.domain.model.transfer.InventoryItem
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransactionCycle
import com.jaldavik.mobile.android.model.Amount
import org.threeten.bp.LocalDate

/**
 * As a data class, orders with equal fields compare equal, and copy() can replace single fields.
 * bic, reference and lastExecutionDate may be null, so readers must handle their absence.
 */
data class StandingOrder (
    override val id: String,
    override val beneficiary: String,
    override val iban: String,
    override val bic: String?,
    override val amount: Amount,
    override val reference: String?,
    override val executionDate: LocalDate,
    val lastExecutionDate: LocalDate?, //Tag, an dem zum letzten Mal die Auftragsausführung stattfindet
    val transactionCycle: TransactionCycle //Frequency of the execution
) : InventoryItem
