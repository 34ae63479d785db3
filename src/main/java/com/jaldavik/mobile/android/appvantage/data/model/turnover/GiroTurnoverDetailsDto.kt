/*
 * Holds one giro turnover's details as read from JSON through Gson's SerializedName keys, and
 * converts them into the GiroTurnoverDetails domain type. Reference and the nine fields after bic
 * are nullable and pass through unchanged; the remaining fields are declared non-null.
 */
package com.jaldavik.mobile.android.appvantage.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.common.AmountDto
import sf.CalendarDate
import sf.GiroTurnoverDetails

data class GiroTurnoverDetailsDto(
        @SerializedName("bookingDate") val bookingDate: CalendarDate,
        @SerializedName("valueDate") val valueDate: CalendarDate,
        @SerializedName("id") val id: String,
        @SerializedName("reference") val reference: String?,
        @SerializedName("categoryId") val categoryId: Long,
        @SerializedName("amount") val amount: AmountDto,
        @SerializedName("name") val name: String,
        @SerializedName("iban") val iban: String,
        @SerializedName("bic") val bic: String,
        @SerializedName("customerReference") val customerReference: String?,
        @SerializedName("turnoverMethod") val turnoverMethod: String?,
        @SerializedName("alternativePayer") val alternativePayer: String?,
        @SerializedName("creditorId") val creditorId: String?,
        @SerializedName("mandateReference") val mandateReference: String?,
        @SerializedName("endToEndReference") val endToEndReference: String?,
        @SerializedName("collectorsReference") val collectorsReference: String?
) {
    fun toDomainModel(): GiroTurnoverDetails {
        return GiroTurnoverDetails(
                id,
                reference,
                categoryId,
                bookingDate,
                valueDate,
                amount.toDomainModel(),
                name,
                iban,
                bic,
                customerReference,
                turnoverMethod,
                alternativePayer,
                creditorId,
                mandateReference,
                endToEndReference,
                collectorsReference
        )
    }
}
