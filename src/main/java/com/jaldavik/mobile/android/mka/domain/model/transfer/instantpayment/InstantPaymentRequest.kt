/*
 * Holds the inputs for submitting an instant payment: source account, payee IBAN and name, amount,
 * optional BIC, reference, TAN medium and foreign-institute login.
 */
package com.jaldavik.mobile.android.mka.domain.model.transfer.instantpayment

import com.jaldavik.mobile.android.mka.domain.model.account.ForeignInstituteLogin
import com.jaldavik.mobile.android.model.Amount

data class InstantPaymentRequest(
    val tanMediumName: String?,
    val accountId: String,
    val iban: String,
    val bic: String?,
    val beneficiary: String,
    val reference: String?,
    val amount: Amount,
    val foreignInstituteLogin: ForeignInstituteLogin?,
    val executionMethod: String
)
