package com.jaldavik.mobile.android.mka.domain.model.templates

import com.jaldavik.mobile.android.model.Amount
import org.threeten.bp.LocalDate

/**
 * The new content of the template templateId.
 */
data class UpdateTemplateRequest(
    val fromAccountId: String?,
    val fromAccountNumber: String?,
    val toAccountIban: String,
    val toAccountName: String,
    val toAccountBic: String?,
    val reference: String?,
    val amount: Amount?,
    val templateId: String,
    val mandateReference: String? = null,
    val mandateDate: LocalDate? = null,
    val customerReference: String? = null,
    val templateType: String? = null,
    val usageType: String? = null,
    val customUsageLabel: String? = null
)
