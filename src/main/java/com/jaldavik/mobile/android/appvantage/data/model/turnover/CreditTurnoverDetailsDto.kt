/*
 * Holds the Gson-read fields of one credit turnover's details and copies them into the domain
 * CreditTurnoverDetails, converting only the two amounts and passing every other value through
 * unchanged.
 */
package com.jaldavik.mobile.android.appvantage.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.common.AmountDto
import sf.CalendarDate
import sf.CreditTurnoverDetails

/**
 * Unlike the sibling DTOs this is a plain class, so two instances are equal only by reference and
 * it has no copy or componentN functions.
 */
class CreditTurnoverDetailsDto(
    @SerializedName("bookingDate") val bookingDate: CalendarDate,
    @SerializedName("amount") val amount: AmountDto,
    @SerializedName("reference") val reference: String,
    @SerializedName("originalAmount") val originalAmount: AmountDto?,
    @SerializedName("booked") val booked: Boolean,
    @SerializedName("exchangeRate") val exchangeRate: String?,
    @SerializedName("documentDate") val documentDate: CalendarDate?,
    @SerializedName("name") val name: String,
    @SerializedName("id") val id: String,
    @SerializedName("categoryId") val categoryId: Int
) {

    /**
     * originalAmount maps to null when the JSON omitted it; the dates are already typed as
     * CalendarDate, so no parsing happens here.
     */
    fun toDomainModel(): CreditTurnoverDetails =
        CreditTurnoverDetails(
            bookingDate = bookingDate,
            amount = amount.toDomainModel(),
            reference = reference,
            originalAmount = originalAmount?.toDomainModel(),
            booked = booked,
            exchangeRate = exchangeRate,
            documentDate = documentDate,
            name = name,
            id = id,
            categoryId = categoryId
        )
}
