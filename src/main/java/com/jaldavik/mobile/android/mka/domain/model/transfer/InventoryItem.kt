package com.jaldavik.mobile.android.mka.domain.model.transfer

import com.jaldavik.mobile.android.model.Amount
import org.threeten.bp.LocalDate

/**
 * What scheduled transfers and standing orders in an account's inventory have in common.
 */
interface InventoryItem {
    val id: String
    val beneficiary: String
    val iban: String
    val bic: String?
    val amount: Amount
    val reference: String?
    val executionDate: LocalDate
}
