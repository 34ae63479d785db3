/*
 * Models a credit booking as a Turnover subtype. It passes the twelve shared fields to the
 * Turnover constructor and keeps its own original amount, exchange rate, document date and booked
 * flag. Changes go through copy, which builds a new instance instead of mutating this one.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

import com.jaldavik.mobile.android.Maybe
import com.jaldavik.mobile.android.getOrDefault
import com.jaldavik.mobile.android.model.Amount
import org.threeten.bp.LocalDate

class CreditTurnover(
    id: String,
    accountId: String,
    pfmTurnoverId: String?,
    reference: String?,
    bookingDate: LocalDate,
    amount: Amount?,
    name: String?,
    attachedNote: AttachedNote?,
    attachedPublicNote: AttachedNote?,
    partTurnovers: List<PartTurnover>?,
    attachedDocuments: List<AttachedDocument>?,
    sortIndex: Int,
    val originalAmount: Amount?,
    val exchangeRate: String?,
    val documentDate: org.threeten.bp.LocalDate?,
    val booked: Boolean
) : Turnover(
    id,
    accountId,
    pfmTurnoverId,
    reference,
    bookingDate,
    amount,
    name,
    attachedNote,
    attachedPublicNote,
    partTurnovers,
    attachedDocuments,
    sortIndex
) {
    /**
     * Only the private note, parts and documents can change, and all other fields carry over. A
     * null list keeps the current list, while an empty list replaces it, so emptyList() clears
     * parts or documents. The note comes from getOrDefault, with the current attachedNote as its
     * fallback.
     */
    override fun copy(
        newPartTurnovers: List<PartTurnover>?,
        newAttachedNote: Maybe<AttachedNote?>?,
        newAttachedDocuments: List<AttachedDocument>?
    ): CreditTurnover = CreditTurnover(
        id,
        accountId,
        pfmTurnoverId,
        reference,
        bookingDate,
        amount,
        name,
        newAttachedNote.getOrDefault(attachedNote),
        attachedPublicNote,
        newPartTurnovers ?: partTurnovers,
        newAttachedDocuments ?: attachedDocuments,
        sortIndex,
        originalAmount,
        exchangeRate,
        documentDate,
        booked
    )
}
