/*
 * Converts one Gson-read credit turnover into the domain CreditTurnover, mapping the nullable
 * amounts and nested part turnovers and stamping the result with the time of conversion rather
 * than a value from the payload.
 */
package com.jaldavik.mobile.android.appvantage.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.common.AmountDto
import sf.CalendarDate
import sf.CreditTurnover
import sf.TimePoint

/**
 * Only id, bookingDate and booked are non-null here; the JSON key partTurnover feeds the plural
 * property partTurnovers.
 */
data class CreditTurnoverDto(
    @SerializedName("id") val id: String,
    @SerializedName("reference") val reference: String?,
    @SerializedName("bookingDate") val bookingDate: CalendarDate,
    @SerializedName("amount") val amount: AmountDto?,
    @SerializedName("name") val name: String?,
    @SerializedName("documentDate") val documentDate: CalendarDate?,
    @SerializedName("originalAmount") val originalAmount: AmountDto?,
    @SerializedName("booked") val booked: Boolean,
    @SerializedName("exchangeRate") val exchangeRate: String?,
    @SerializedName("partTurnover") val partTurnovers: List<PartTurnoverDto>?
) {

    /**
     * TimePoint.now() is read on every call, so converting the same DTO twice can give objects
     * with different time values; a null partTurnovers stays null rather than becoming an empty
     * list.
     */
    fun toDomainModel(): CreditTurnover = CreditTurnover(
        id = id,
        reference = reference,
        bookingDate = bookingDate,
        amount = amount?.toDomainModel(),
        name = name,
        // the current time is passed in this position
        TimePoint.now(),
        documentDate = documentDate,
        originalAmount = originalAmount?.toDomainModel(),
        booked = booked,
        exchangeRate = exchangeRate,
        partTurnovers = partTurnovers?.map(PartTurnoverDto::toDomainModel)
    )
}
