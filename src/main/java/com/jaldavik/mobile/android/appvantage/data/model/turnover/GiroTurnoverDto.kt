/*
 * Holds one giro account turnover as Gson reads it from JSON, each field bound to its key by
 * SerializedName, and turns it into the domain GiroTurnover. The conversion copies the fields
 * across and hands the amount and every part turnover to their own DTO conversions. It also adds
 * two values the JSON does not carry: the current time and the pending flag passed in by the
 * caller. The JSON key partTurnover fills the partTurnovers property.
 */
package com.jaldavik.mobile.android.appvantage.data.model.turnover

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.common.AmountDto
import sf.DateTimeValue
import sf.DateValue
import sf.GiroTurnover

/**
 * Data Transfer Object für Giro-Umsätze
 */
data class GiroTurnoverDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("reference")
    val reference: String?,
    @SerializedName("bookingDate")
    val bookingDate: DateValue,
    @SerializedName("valueDate")
    val valueDate: DateValue?,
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
    @SerializedName("partTurnover")
    val partTurnovers: List<PartTurnoverDto>?
) {
    /**
     * Konvertiert das DTO in ein Domain-Model
     */
    fun toDomainModel(isPending: Boolean): GiroTurnover {
        // The arguments are positional, so their order must match the GiroTurnover constructor;
        // swapping two String fields such as iban and bic would still compile. DateTimeValue.now()
        // records the moment of conversion, so two conversions of one DTO differ there. A null
        // amount or partTurnovers stays null.
        return GiroTurnover(
            id,
            reference,
            bookingDate,
            valueDate,
            amount?.toDomainModel(),
            name,
            iban,
            bic,
            customerReference,
            turnoverMethod,
            alternativePayer,
            creditorId,
            mandateReference,
            endToEndReference,
            collectorsReference,
            DateTimeValue.now(),
            isPending,
            logoId,
            partTurnovers?.map { it.toDomainModel() }
        )
    }
}
