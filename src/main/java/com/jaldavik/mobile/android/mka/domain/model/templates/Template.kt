package com.jaldavik.mobile.android.mka.domain.model.templates

import com.jaldavik.mobile.android.model.Amount
import org.threeten.bp.LocalDate

/**
 * A saved transfer template; accountId and accountNumber name the account it debits, if any.
 */
data class Template(
    val templateId: String,
    val accountId: String?,
    val accountNumber: String?,
    val beneficiaryName: String,
    val beneficiaryIban: String,
    val beneficiaryBic: String?,
    val reference: String?,
    val amount: Amount?,
    val mandateReference: String?,
    val mandateDate: LocalDate?,
    val customerReference: String?
)
