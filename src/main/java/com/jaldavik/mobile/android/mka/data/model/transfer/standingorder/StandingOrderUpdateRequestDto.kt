/*
 * Holds the JSON body sent to update a standing order, written by Gson under the @SerializedName
 * keys and built from a TransferRequest by the toDto extension beside it.
 */
package com.jaldavik.mobile.android.mka.data.model.transfer.standingorder

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.data.model.account.ForeignInstituteLoginDto
import com.jaldavik.mobile.android.mka.data.model.transfer.TransactionCycleDto
import org.threeten.bp.LocalDate

/**
 * Holds the same order fields as StandingOrderResponseDto plus accountId, tanMediumName and
 * foreignInstituteLogin; bic, reference, lastExecutionDate and those last two may be null.
 */
data class StandingOrderUpdateRequestDto(
    @SerializedName("tanMediumName") val tanMediumName: String?,
    @SerializedName("id") val id: String,
    @SerializedName("accountId") val accountId: String,
    @SerializedName("beneficiary") val beneficiary: String,
    @SerializedName("iban") val iban: String,
    @SerializedName("bic") val bic: String?,
    @SerializedName("amount") val amount: AmountDto,
    @SerializedName("reference") val reference: String?,
    @SerializedName("executionDate") val executionDate: LocalDate,
    @SerializedName("lastExecutionDate") val lastExecutionDate: LocalDate?,
    @SerializedName("transactionCycle") val transactionCycle: TransactionCycleDto,
    @SerializedName("foreignInstituteLogin") val foreignInstituteLogin: ForeignInstituteLoginDto?
)
