/*
 * Turns a stored template row back into the domain Template; every field is copied as it stands
 * except the amount, which has its own conversion.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.template

import com.jaldavik.mobile.android.mka.domain.model.templates.Template
import com.jaldavik.mobile.android.mka.persistence.entities.common.AmountEntity
import org.threeten.bp.LocalDate

/**
 * One row of the templates table, keyed by templateId; a template without an amount stores none.
 */
data class TemplateEntity(
    val templateId: String,
    val accountId: String?,
    val accountNumber: String?,
    val beneficiaryIban: String,
    val beneficiaryBic: String?,
    val beneficiaryName: String,
    val reference: String?,
    val mandateReference: String?,
    val mandateDate: LocalDate?,
    val customerReference: String?,
    val amount: AmountEntity?
) {
    /**
     * Fields are passed by name because their order differs: here beneficiaryName follows
     * beneficiaryIban and beneficiaryBic, while in Template it comes first. A row stored without
     * an amount gives a null Amount rather than a converted one.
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
