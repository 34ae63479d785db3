package com.jaldavik.mobile.android.mka.persistence.entities.turnover

import com.jaldavik.mobile.android.mka.domain.model.turnover.CreditTurnover
import com.jaldavik.mobile.android.mka.persistence.entities.common.AmountEntity
import org.threeten.bp.LocalDate

/**
 * The booking date, sort index and booked flag are non-null, so every stored turnover carries
 * them; the other fields may be null.
 */
data class CreditTurnoverEntity(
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
    val originalAmount: AmountEntity?,
    val exchangeRate: String?,
    val documentDate: LocalDate?,
    val booked: Boolean
) {
    /**
     * A null nested value stays null instead of becoming an empty entity. Lists are converted one
     * element at a time, in the same order, so an empty list stays empty rather than turning into
     * null.
     */
    constructor(turnover: CreditTurnover) : this(
        id = turnover.id,
        accountId = turnover.accountId,
        pfmTurnoverId = turnover.pfmTurnoverId,
        reference = turnover.reference,
        bookingDate = turnover.bookingDate,
        amount = turnover.amount?.let { AmountEntity(it) },
        name = turnover.name,
        attachedNote = turnover.attachedNote?.let { AttachedNoteEntity(it) },
        attachedPublicNote = turnover.attachedPublicNote?.let { AttachedNoteEntity(it) },
        partTurnovers = turnover.partTurnovers?.map(::PartTurnoverEntity),
        attachedDocuments = turnover.attachedDocuments?.map(::AttachedDocumentEntity),
        sortIndex = turnover.sortIndex,
        originalAmount = turnover.originalAmount?.let { AmountEntity(it) },
        exchangeRate = turnover.exchangeRate,
        documentDate = turnover.documentDate,
        booked = turnover.booked
    )

    /**
     * Mirrors the secondary constructor: each nullable entity field is converted only when it is
     * present, so the null and empty cases come back as they were stored.
     */
    fun toDomainModel() = CreditTurnover(
        id = id,
        accountId = accountId,
        pfmTurnoverId = pfmTurnoverId,
        reference = reference,
        bookingDate = bookingDate,
        amount = amount?.toDomainModel(),
        name = name,
        attachedNote = attachedNote?.toDomainModel(),
        attachedPublicNote = attachedPublicNote?.toDomainModel(),
        partTurnovers = partTurnovers?.map(PartTurnoverEntity::toDomainModel),
        attachedDocuments = attachedDocuments?.map(AttachedDocumentEntity::toDomainModel),
        sortIndex = sortIndex,
        originalAmount = originalAmount?.toDomainModel(),
        exchangeRate = exchangeRate,
        documentDate = documentDate,
        booked = booked
    )
}
