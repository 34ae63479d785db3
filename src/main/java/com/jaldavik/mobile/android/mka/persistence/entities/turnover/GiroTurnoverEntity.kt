package com.jaldavik.mobile.android.mka.persistence.entities.turnover

import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.persistence.entities.common.AmountEntity
import org.threeten.bp.LocalDate

/**
 * The ids, bookingDate, sortIndex and earmarked are non-null and every other field may be null. As
 * a data class, its equality and copy cover all constructor properties, including the nested
 * lists.
 */
data class GiroTurnoverEntity(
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
    val customerReference: String?,
    val turnoverMethod: String?,
    val alternativePayer: String?,
    val alternativeReceiver: String?,
    val creditorId: String?,
    val mandateReference: String?,
    val endToEndReference: String?,
    val collectorsReference: String?,
    val logoId: String?,
    val earmarked: Boolean,
    val refundableDebit: Boolean?,
) {
    /**
     * A null amount or note becomes null rather than an empty entity, and a null list stays null
     * while an empty list maps to an empty list.
     */
    constructor(turnover: GiroTurnover): this(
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
        customerReference = turnover.customerReference,
        turnoverMethod = turnover.turnoverMethod,
        alternativePayer = turnover.alternativePayer,
        alternativeReceiver = turnover.alternativeReceiver,
        creditorId = turnover.creditorId,
        mandateReference = turnover.mandateReference,
        endToEndReference = turnover.endToEndReference,
        collectorsReference = turnover.collectorsReference,
        logoId = turnover.logoId,
        earmarked = turnover.earmarked,
        refundableDebit = turnover.refundableDebit
    )

    /**
     * A two-element partTurnovers list becomes two domain part turnovers in the same order, while
     * dates and strings are passed through unchanged.
     */
    fun toDomainModel(): GiroTurnover = GiroTurnover(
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
        customerReference = customerReference,
        turnoverMethod = turnoverMethod,
        alternativePayer = alternativePayer,
        alternativeReceiver = alternativeReceiver,
        creditorId = creditorId,
        mandateReference = mandateReference,
        endToEndReference = endToEndReference,
        collectorsReference = collectorsReference,
        logoId = logoId,
        earmarked = earmarked,
        refundableDebit = refundableDebit
    )
}
