package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.domain.model.turnover.PaymentTurnover
import org.threeten.bp.LocalDate

/**
 * The JSON key partTurnover fills the plural property partTurnovers; only the Kotlin name differs.
 */
data class PaymentTurnoverDto(
    @SerializedName("id") val id: String,
    @SerializedName("pfmTurnoverId") val pfmTurnoverId: String?,
    @SerializedName("reference") val reference: String?,
    @SerializedName("bookingDate") val bookingDate: LocalDate,
    @SerializedName("amount") val amount: AmountDto?,
    @SerializedName("name") val name: String?,
    @SerializedName("partTurnover") val partTurnovers: List<PartTurnoverDto>?,
    @SerializedName("attachedDocuments") val attachedDocuments: List<AttachedDocumentDto>?,
    @SerializedName("attachedNote") val attachedNote: AttachedNoteDto?,
    @SerializedName("attachedPublicNote") val attachedPublicNote: AttachedNoteDto?,
    @SerializedName("valueDate") val valueDate: LocalDate?,
    @SerializedName("iban") val iban: String?,
    @SerializedName("bic") val bic: String?,
    @SerializedName("turnoverMethod") val turnoverMethod: String?,
    @SerializedName("logoId") val logoId: String?,
    @SerializedName("endToEndReference") val endToEndReference: String?,
    @SerializedName("receiverAccountInfo") val receiverAccountInfo: PaymentAccountInfoDto?,
    @SerializedName("senderAccountInfo") val senderAccountInfo: PaymentAccountInfoDto?,
    @SerializedName("refund") val refund: Boolean
) {

    /**
     * accountId and sortIndex are not read from the JSON but supplied by the caller, so the same
     * DTO can map to different accounts and positions.
     */
    fun toDomainModel(
        accountId: String,
        sortIndex: Int
    ): PaymentTurnover {
        // Absent nested objects and lists stay null instead of becoming empty, while an empty list
        // maps to an empty list. name becomes counterParty, attachedNote the private note and
        // attachedPublicNote the public one.
        return PaymentTurnover(
            id = id,
            accountId = accountId,
            pfmTurnoverId = pfmTurnoverId,
            reference = reference,
            bookingDate = bookingDate,
            amount = amount?.toDomainModel(),
            counterParty = name,
            privateNote = attachedNote?.toDomainModel(),
            publicNote = attachedPublicNote?.toDomainModel(),
            partTurnover = partTurnovers?.map { it.toDomainModel() },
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
