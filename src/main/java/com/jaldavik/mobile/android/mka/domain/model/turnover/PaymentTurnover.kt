/*
 * Extends the base turnover with payment details: value date, IBAN, BIC, method, logo id,
 * end-to-end reference, sender and receiver account info, and a refund flag. The shared fields are
 * passed unchanged to the superclass constructor. Because every property is read-only, copy builds
 * a new instance instead of changing this one.
 */
package com.jaldavik.mobile.android.mka.domain.model.turnover

import com.jaldavik.mobile.android.Maybe
import com.jaldavik.mobile.android.getOrDefault
import com.jaldavik.mobile.android.model.Amount
import org.threeten.bp.LocalDate

class PaymentTurnover(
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
    val turnoverMethod: String?,
    val logoId: String?,
    val endToEndReference: String?,
    val receiverAccountInfo: PaymentAccountInfo?,
    val senderAccountInfo: PaymentAccountInfo?,
    val refund: Boolean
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
     * Only the note, the part turnovers and the documents can be replaced, and every payment field
     * is carried over as is. A null list keeps the current list, so this call cannot set the list
     * to null. The note goes through getOrDefault with the current note as the fallback.
     */
    override fun copy(
        newPartTurnovers: List<PartTurnover>?,
        newAttachedNote: Maybe<AttachedNote?>?,
        newAttachedDocuments: List<AttachedDocument>?
    ) =
        PaymentTurnover(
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
            turnoverMethod,
            logoId,
            endToEndReference,
            receiverAccountInfo,
            senderAccountInfo,
            refund
        )

}
