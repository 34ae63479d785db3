/*
 * Holds the data for changing an existing standing order. It repeats StandingOrder's payment
 * fields and adds the account id, the TAN medium name and an optional ForeignInstituteLogin.
 */
package com.jaldavik.mobile.android.mka.domain.model.transfer.standingorder

import com.jaldavik.mobile.android.mka.domain.model.account.ForeignInstituteLogin
import com.jaldavik.mobile.android.mka.domain.model.transfer.TransactionCycle
import com.jaldavik.mobile.android.model.Amount
import org.threeten.bp.LocalDate

/**
 * Unlike StandingOrder, it does not implement InventoryItem. tanMediumName is always required,
 * while bic, reference, lastExecutionDate and foreignInstituteLogin may be null.
 */
data class StandingOrderUpdateRequest(
        val id: String,
        val accountId: String,
        val beneficiary: String,
        val iban: String,
        val bic: String?,
        val amount: Amount,
        val reference: String?,
        val executionDate: LocalDate,
        val lastExecutionDate: LocalDate?,
        val transactionCycle: TransactionCycle,
        val tanMediumName: String,
        val foreignInstituteLogin: ForeignInstituteLogin?
)
