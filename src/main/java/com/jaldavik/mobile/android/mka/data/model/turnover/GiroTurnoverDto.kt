package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import org.threeten.bp.LocalDate

data class GiroTurnoverDto(
        @SerializedName("id")
        val id: String,
        @SerializedName("pfmTurnoverId")
        val pfmTurnoverId: String?,
        @SerializedName("reference")
        val reference: String?,
        @SerializedName("bookingDate")
        val bookingDate: LocalDate,
        @SerializedName("valueDate")
        val valueDate: LocalDate?,
        @SerializedName("amount")
        val amount: AmountDto?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("iban")
        val iban: String?,
        @SerializedName("bic")
        val bic: String?,
        @SerializedName("customerReference")
        val customerReference: String?,
        @SerializedName("turnoverMethod")
        val turnoverMethod: String?,
        @SerializedName("alternativePayer")
        val alternativePayer: String?,
        @SerializedName("alternativeReceiver")
        val alternativeReceiver: String?,
        @SerializedName("creditorId")
        val creditorId: String?,
        @SerializedName("mandateReference")
        val mandateReference: String?,
        @SerializedName("endToEndReference")
        val endToEndReference: String?,
        @SerializedName("collectorsReference")
        val collectorsReference: String?,
        @SerializedName("logoId")
        val logoId: String?,
        @SerializedName("attachedNote")
        val attachedNote: AttachedNoteDto?,
        @SerializedName("attachedPublicNote")
        val attachedPublicNote: AttachedNoteDto?,
        @SerializedName("partTurnover")
        val partTurnovers: List<PartTurnoverDto>?,
        @SerializedName("attachedDocuments")
        val attachedDocuments: List<AttachedDocumentDto>?,
        @SerializedName("refundableDebit")
        val refundableDebit: Boolean?
) {

    // Builds the domain object from this DTO plus three values that only the caller supplies:
    // accountId, sortIndex and earmarked.
    fun toDomainModel(
            accountId: String,
            sortIndex: Int,
            earmarked: Boolean
    ): GiroTurnover {
        // Safe calls keep absent nested objects as null in the domain model rather than replacing
        // them with defaults.
        val amount = this.amount?.toDomainModel()
        val attachedNote = this.attachedNote?.toDomainModel()
        val attachedPublicNote = this.attachedPublicNote?.toDomainModel()
        // A missing list stays null, while an empty list maps to an empty list, so the domain
        // model can still tell the two cases apart.
        val partTurnovers = this.partTurnovers?.map { it.toDomainModel() }
        val attachedDocuments = this.attachedDocuments?.map { it.toDomainModel() }

        // Arguments are positional, and their order differs from the DTO's declaration order:
        // sortIndex and valueDate come after attachedDocuments. Many neighbouring parameters are
        // String?, so a misplaced argument would still compile and silently swap fields.
        return GiroTurnover(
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
}
