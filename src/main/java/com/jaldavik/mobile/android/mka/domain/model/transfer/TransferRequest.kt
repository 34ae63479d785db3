/*
 * Holds everything needed to place one money transfer as an immutable value: payee details,
 * amount, scheduling dates, recurrence cycle and TAN medium.
 */
package com.jaldavik.mobile.android.mka.domain.model.transfer

import com.jaldavik.mobile.android.mka.domain.model.account.ForeignInstituteLogin
import com.jaldavik.mobile.android.model.Amount
import org.threeten.bp.LocalDate

/**
 * Only accountId and amount are non-null; every other field may be left null when it does not
 * apply.
 */
data class TransferRequest(
    val id: String?,
    val accountId: String,
    val beneficiary: String?,
    val iban: String?,
    val bic: String?,
    val beneficiaryAccountId: String?,
    val amount: Amount,
    val reference: String?,
    val type: String?,
    val executionDate: LocalDate?,
    val lastExecutionDate: LocalDate?,
    val transactionCycle: TransactionCycle?,
    val tanMediumName: String?,
    val foreignInstituteLogin: ForeignInstituteLogin?,
    val executionMethod: String?
)
