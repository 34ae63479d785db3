/*
 * Gson request body for saving a template, built from the domain SendTemplateRequest by the toDto
 * extension. Each property has an explicit SerializedName, so the JSON keys stay fixed even if a
 * Kotlin property is renamed. toAccountIban and toAccountName are the only non-null fields.
 */
package com.jaldavik.mobile.android.mka.data.model.template

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.coredata.model.common.toDto
import com.jaldavik.mobile.android.mka.domain.model.templates.SendTemplateRequest
import org.threeten.bp.LocalDate

/**
 * A new template; id names one to replace.
 */
data class TemplateRequestDto(
    @SerializedName("fromAccountId") val fromAccountId: String?,
    @SerializedName("fromAccountNumber") val fromAccountNumber: String?,
    @SerializedName("toAccountIban") val toAccountIban: String,
    @SerializedName("toAccountName") val toAccountName: String,
    @SerializedName("toAccountBic") val toAccountBic: String?,
    @SerializedName("reference") val reference: String?,
    @SerializedName("amount") val amount: AmountDto?,
    @SerializedName("mandateReference") val mandateReference: String?,
    @SerializedName("mandateDate") val mandateDate: LocalDate?,
    @SerializedName("customerReference") val customerReference: String?,
    @SerializedName("templateType") val templateType: String?,
    @SerializedName("usageType") val usageType: String?,
    @SerializedName("customUsageLabel") val customUsageLabel: String?,
    @SerializedName("id") val id: String?
)

/**
 * The arguments are positional, so their order must follow the constructor exactly; several
 * neighbouring String? parameters would swap silently if one class were reordered. A null amount
 * stays null, otherwise it goes through the common toDto.
 */
fun SendTemplateRequest.toDto() = TemplateRequestDto(
    fromAccountId, fromAccountNumber, toAccountIban, toAccountName, toAccountBic, reference,
    amount?.toDto(), mandateReference, mandateDate, customerReference, templateType, usageType,
    customUsageLabel, id
)
