package com.jaldavik.mobile.android.mka.data.model.template

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.domain.model.templates.Template
import org.threeten.bp.LocalDate

/**
 * One saved template of the list answer.
 */
data class TemplateResponseDto(
    @SerializedName("templateId") val templateId: String,
    @SerializedName("fromAccountId") val accountId: String?,
    @SerializedName("fromAccountNumber") val accountNumber: String?,
    @SerializedName("toAccountName") val beneficiaryName: String,
    @SerializedName("toAccountIban") val beneficiaryIban: String,
    @SerializedName("toAccountBic") val beneficiaryBic: String?,
    @SerializedName("reference") val reference: String?,
    @SerializedName("amount") val amount: AmountDto?,
    @SerializedName("mandateReference") val mandateReference: String?,
    @SerializedName("mandateDate") val mandateDate: LocalDate?,
    @SerializedName("customerReference") val customerReference: String?
) {
    /**
     * Named arguments pair each field with its Template counterpart, so declaration order does not
     * matter here. Only amount needs conversion, and a null amount gives a null Template amount.
     */
    fun toDomainModel() = Template(
        templateId = templateId,
        accountId = accountId,
        accountNumber = accountNumber,
        beneficiaryName = beneficiaryName,
        beneficiaryIban = beneficiaryIban,
        beneficiaryBic = beneficiaryBic,
        reference = reference,
        amount = amount?.toDomainModel(),
        mandateReference = mandateReference,
        mandateDate = mandateDate,
        customerReference = customerReference
    )
}
