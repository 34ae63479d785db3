package com.jaldavik.mobile.android.mka.domain.model.templates

import com.jaldavik.mobile.android.model.Amount
import org.threeten.bp.LocalDate

/**
 * A new template; id names one to replace, null makes a new one.
 */
data class SendTemplateRequest(
    val fromAccountId: String?,
    val fromAccountNumber: String?,
    val toAccountIban: String,
    val toAccountName: String,
    val toAccountBic: String?,
    val reference: String?,
    val amount: Amount?,
    val mandateReference: String? = null,
    val mandateDate: LocalDate? = null,
    val customerReference: String? = null,
    val templateType: String? = null,
    val usageType: String? = null,
    val customUsageLabel: String? = null,
    val id: String? = null
)
