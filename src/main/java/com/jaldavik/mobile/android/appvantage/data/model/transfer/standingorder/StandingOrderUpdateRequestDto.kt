/*
 * Defines the JSON body for updating a standing order and builds it from the domain request. The
 * extension function reads each domain accessor and passes amount, cycle and foreign-institute
 * login through their own toDto mappers, so nested values reach Gson already in API form. A null
 * for any of the five force-unwrapped fields ends the mapping with a NullPointerException before a
 * DTO exists.
 */
package com.jaldavik.mobile.android.appvantage.data.model.transfer.standingorder

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.account.ForeignInstituteLoginDto
import com.jaldavik.mobile.android.appvantage.data.model.account.toDto
import com.jaldavik.mobile.android.appvantage.data.model.common.AmountDto
import com.jaldavik.mobile.android.appvantage.data.model.common.toDto
import com.jaldavik.mobile.android.appvantage.data.model.transfer.TransactionCycleDto
import com.jaldavik.mobile.android.appvantage.data.model.transfer.toDto
import sf.CalendarDate
import sf.StandingOrderUpdateRequest

/**
 * Each SerializedName fixes the JSON key, so renaming a property does not change the wire format.
 * The nullable fields are optional, and under Gson's default settings a null value is left out of
 * the JSON rather than written as null.
 */
data class StandingOrderUpdateRequestDto(
    @SerializedName("tanMethodId") val tanMethodId: Int,
    @SerializedName("tanMediumName") val tanMediumName: String?,
    @SerializedName("id") val id: String,
    @SerializedName("accountKey") val accountKey: String,
    @SerializedName("beneficiary") val beneficiary: String,
    @SerializedName("iban") val iban: String,
    @SerializedName("bic") val bic: String?,
    @SerializedName("amount") val amount: AmountDto,
    @SerializedName("reference") val reference: String?,
    @SerializedName("executionDate") val executionDate: CalendarDate,
    @SerializedName("lastExecutionDate") val lastExecutionDate: CalendarDate?,
    @SerializedName("transactionCycle") val transactionCycle: TransactionCycleDto,
    @SerializedName("foreignInstituteLogin") val foreignInstituteLogin: ForeignInstituteLoginDto?
)

/** Maps the domain request to its API form; id, beneficiary, IBAN, execution date and cycle must be set. */
fun StandingOrderUpdateRequest.toDto(): StandingOrderUpdateRequestDto = StandingOrderUpdateRequestDto(
    tanMethodId = tanMethodId,
    tanMediumName = tanMediumName(),
    id = id()!!,
    accountKey = accountKey(),
    beneficiary = beneficiary()!!,
    iban = iban()!!,
    bic = bic(),
    amount = amount().toDto(),
    reference = reference(),
    executionDate = executionDate()!!,
    lastExecutionDate = lastExecutionDate(),
    transactionCycle = transactionCycledto()!!.toDto(),
    foreignInstituteLogin = foreignInstituteLoginDto()?.toDto()
)
