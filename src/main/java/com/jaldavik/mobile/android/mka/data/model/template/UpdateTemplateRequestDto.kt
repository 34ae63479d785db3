/*
 * Gson request body for changing an existing template, built from the domain UpdateTemplateRequest
 * by toDto. It carries the same keys as the new-template body, except that the required templateId
 * takes the place of the optional id, so the target template is always named.
 */
package com.jaldavik.mobile.android.mka.data.model.template

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.coredata.model.common.toDto
import com.jaldavik.mobile.android.mka.domain.model.templates.UpdateTemplateRequest
import org.threeten.bp.LocalDate

/**
 * The new content of the template templateId.
 */
data class UpdateTemplateRequestDto(
    @SerializedName("fromAccountId") val fromAccountId: String?,
    @SerializedName("fromAccountNumber") val fromAccountNumber: String?,
    @SerializedName("toAccountIban") val toAccountIban: String,
    @SerializedName("toAccountName") val toAccountName: String,
    @SerializedName("toAccountBic") val toAccountBic: String?,
    @SerializedName("reference") val reference: String?,
    @SerializedName("amount") val amount: AmountDto?,
    @SerializedName("templateId") val templateId: String,
    @SerializedName("mandateReference") val mandateReference: String?,
    @SerializedName("mandateDate") val mandateDate: LocalDate?,
    @SerializedName("customerReference") val customerReference: String?,
    @SerializedName("templateType") val templateType: String?,
    @SerializedName("usageType") val usageType: String?,
    @SerializedName("customUsageLabel") val customUsageLabel: String?
)

/**
 * The arguments are positional: templateId sits eighth, after amount and before mandateReference,
 * in both the domain class and this DTO, so any reordering must be made in both. A null amount
 * stays null.
 */
fun UpdateTemplateRequest.toDto() = UpdateTemplateRequestDto(
    fromAccountId, fromAccountNumber, toAccountIban, toAccountName, toAccountBic, reference,
    amount?.toDto(), templateId, mandateReference, mandateDate, customerReference, templateType,
    usageType, customUsageLabel
)
