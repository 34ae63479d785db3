/*
 * Persists a scheduled transfer together with the id of the account it belongs to. It converts to
 * and from the domain ScheduledTransfer, with the amount going through AmountEntity in both
 * directions.
 */
package com.jaldavik.mobile.android.mka.persistence.entities.transfer

import com.jaldavik.mobile.android.mka.domain.model.transfer.scheduledtransfer.ScheduledTransfer
import com.jaldavik.mobile.android.mka.persistence.entities.common.AmountEntity
import org.threeten.bp.LocalDate

data class ScheduledTransferEntity(
    val id: String,
    val accountId: String,
    val beneficiary: String,
    val iban: String,
    val bic: String?,
    val amount: AmountEntity,
    val reference: String?,
    val executionDate: LocalDate
) {

    /**
     * The domain transfer has no account id, so the caller supplies it. The other fields are
     * copied unchanged.
     */
    constructor(accountId: String, transfer: ScheduledTransfer) :
            this(
                id = transfer.id,
                accountId = accountId,
                beneficiary = transfer.beneficiary,
                iban = transfer.iban,
                bic = transfer.bic,
                amount = AmountEntity(transfer.amount),
                reference = transfer.reference,
                executionDate = transfer.executionDate
            )

    /**
     * accountId stays on the entity and is not passed to the domain model.
     */
    fun toDomainModel() = ScheduledTransfer(
        id = id,
        beneficiary = beneficiary,
        iban = iban,
        bic = bic,
        amount = amount.toDomainModel(),
        reference = reference,
        executionDate = executionDate
    )
}
