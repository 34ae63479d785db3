package com.jaldavik.mobile.android.mka.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.domain.model.turnover.CreditTurnover
import org.threeten.bp.LocalDate

/**
 * The JSON key "partTurnover" fills partTurnovers. Only id, bookingDate and booked are declared
 * non-null.
 */
data class CreditTurnoverDto(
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
    @SerializedName("originalAmount") val originalAmount: AmountDto?,
    @SerializedName("exchangeRate") val exchangeRate: String?,
    @SerializedName("documentDate") val documentDate: LocalDate?,
    @SerializedName("booked") val booked: Boolean
) {
    /**
     * accountId and sortIndex come from the caller. A missing nested object stays null, and a null
     * list stays null rather than becoming empty. Example: partTurnovers = null gives null, while
     * a list of two part DTOs gives two domain parts in the same order.
     */
    fun toDomainModel(accountId: String, sortIndex: Int) = CreditTurnover(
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
        originalAmount = originalAmount?.toDomainModel(),
        exchangeRate = exchangeRate,
        documentDate = documentDate,
        booked = booked
    )
}
