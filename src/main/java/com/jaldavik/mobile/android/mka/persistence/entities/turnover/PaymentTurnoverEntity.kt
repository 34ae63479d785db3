package com.jaldavik.mobile.android.mka.persistence.entities.turnover

import com.jaldavik.mobile.android.mka.domain.model.turnover.PaymentTurnover
import com.jaldavik.mobile.android.mka.persistence.entities.common.AmountEntity
import org.threeten.bp.LocalDate

/**
 * As a data class, equality and copy cover every listed property, and nested lists are compared
 * element by element. Only id, accountId, bookingDate, sortIndex and refund are non-null; every
 * other field may be absent.
 */
data class PaymentTurnoverEntity(
        val id: String,
        val accountId: String,
        val pfmTurnoverId: String?,
        val reference: String?,
        val bookingDate: LocalDate,
        val amount: AmountEntity?,
        val name: String?,
        val attachedNote: AttachedNoteEntity?,
        val attachedPublicNote: AttachedNoteEntity?,
        val partTurnovers: List<PartTurnoverEntity>?,
        val attachedDocuments: List<AttachedDocumentEntity>?,
        val sortIndex: Int,
        val valueDate: LocalDate?,
        val iban: String?,
        val bic: String?,
        val turnoverMethod: String?,
        val logoId: String?,
        val endToEndReference: String?,
        val receiverAccountInfo: PaymentAccountInfoEntity?,
        val senderAccountInfo: PaymentAccountInfoEntity?,
        val refund: Boolean
) {

    /**
     * Each nested value is converted with ?.let or ?.map. A null source therefore gives null, and
     * an empty list gives an empty list. Strings and dates are passed through unchanged.
     */
    constructor(turnover: PaymentTurnover) : this(
            id = turnover.id,
            accountId = turnover.accountId,
            pfmTurnoverId = turnover.pfmTurnoverId,
            reference = turnover.reference,
            bookingDate = turnover.bookingDate,
            amount = turnover.amount?.let { AmountEntity(it) },
            name = turnover.name,
            attachedNote = turnover.attachedNote?.let { AttachedNoteEntity(it) },
            attachedPublicNote = turnover.attachedPublicNote?.let { AttachedNoteEntity(it) },
            partTurnovers = turnover.partTurnovers?.map { PartTurnoverEntity(it) },
            attachedDocuments = turnover.attachedDocuments?.map { AttachedDocumentEntity(it) },
            sortIndex = turnover.sortIndex,
            valueDate = turnover.valueDate,
            iban = turnover.iban,
            bic = turnover.bic,
            turnoverMethod = turnover.turnoverMethod,
            logoId = turnover.logoId,
            endToEndReference = turnover.endToEndReference,
            receiverAccountInfo = turnover.receiverAccountInfo?.let { PaymentAccountInfoEntity(it) },
            senderAccountInfo = turnover.senderAccountInfo?.let { PaymentAccountInfoEntity(it) },
            refund = turnover.refund
    )

    /**
     * Nested entities convert themselves and nulls pass through. For example, partTurnovers = null
     * gives a PaymentTurnover with partTurnovers = null, not an empty list.
     */
    fun toDomainModel(): PaymentTurnover {
        return PaymentTurnover(
                id = id,
                accountId = accountId,
                pfmTurnoverId = pfmTurnoverId,
                reference = reference,
                bookingDate = bookingDate,
                amount = amount?.toDomainModel(),
                name = name,
                attachedNote = attachedNote?.toDomainModel(),
                attachedPublicNote = attachedPublicNote?.toDomainModel(),
                partTurnovers = partTurnovers?.map { it.toDomainModel() },
                attachedDocuments = attachedDocuments?.map { it.toDomainModel() },
                sortIndex = sortIndex,
                valueDate = valueDate,
                iban = iban,
                bic = bic,
                turnoverMethod = turnoverMethod,
                logoId = logoId,
                endToEndReference = endToEndReference,
                receiverAccountInfo = receiverAccountInfo?.toDomainModel(),
                senderAccountInfo = senderAccountInfo?.toDomainModel(),
                refund = refund
        )
    }
}
