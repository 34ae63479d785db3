/*
 * Models a giro booking as a Turnover subtype with twelve shared fields. It adds a value date,
 * bank identifiers, several references, alternative payer and receiver, a logo id, and earmarked
 * and refundable-debit flags. copy is its means of change and returns a new GiroTurnover.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

import com.jaldavik.mobile.android.Maybe
import com.jaldavik.mobile.android.getOrDefault
import com.jaldavik.mobile.android.model.Amount
import org.threeten.bp.LocalDate

class GiroTurnover(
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
    val refundableDebit: Boolean?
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
     * Rebuilds the turnover with every giro field and the public note unchanged. For parts and
     * documents, null means keep: newPartTurnovers = null with newAttachedDocuments = emptyList()
     * keeps the parts and drops all documents. The private note is resolved by getOrDefault
     * against the current attachedNote. Arguments must keep constructor order, because many
     * adjacent parameters share type String? and a swap would still compile.
     */
    override fun copy(
        newPartTurnovers: List<PartTurnover>?,
        newAttachedNote: Maybe<AttachedNote?>?,
        newAttachedDocuments: List<AttachedDocument>?
    ): GiroTurnover = GiroTurnover(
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
        valueDate,
        iban,
        bic,
        customerReference,
        turnoverMethod,
        alternativePayer,
        alternativeReceiver,
        creditorId,
        mandateReference,
        endToEndReference,
        collectorsReference,
        logoId,
        earmarked,
        refundableDebit
    )
}
