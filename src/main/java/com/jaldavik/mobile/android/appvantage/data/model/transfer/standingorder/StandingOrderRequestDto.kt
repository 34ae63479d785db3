/*
 * Defines the request body for a standing order, which Gson turns into JSON under the annotated
 * keys.
 */
package com.jaldavik.mobile.android.appvantage.data.model.transfer.standingorder

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.account.ForeignInstituteLoginDto
import com.jaldavik.mobile.android.appvantage.data.model.common.AmountDto
import com.jaldavik.mobile.android.appvantage.data.model.transfer.TransactionCycleDto
import sf.TransferDate

/**
 * Gson writes beneficiary, iban and bic under the keys beneficiaryName, beneficiaryIban and
 * beneficiaryBic. Renaming those properties keeps the JSON keys, but editing an annotation changes
 * them. Only tanMediumName, bic, reference, lastExecutionDate and foreignInstituteLogin may be
 * null. executionDate keeps the sf TransferDate type directly.
 */
data class StandingOrderRequestDto(
    @SerializedName("tanMethodId")
    val tanMethodId: Int,
    @SerializedName("tanMediumName")
    val tanMediumName: String?,
    @SerializedName("accountKey")
    val accountKey: String,
    @SerializedName("beneficiaryName")
    val beneficiary: String,
    @SerializedName("beneficiaryIban")
    val iban: String,
    @SerializedName("beneficiaryBic")
    val bic: String?,
    @SerializedName("reference")
    val reference: String?,
    @SerializedName("amount")
    val amount: AmountDto,
    @SerializedName("executionDate")
    val executionDate: TransferDate,
    @SerializedName("lastExecutionDate")
    val lastExecutionDate: TransferDate?,
    @SerializedName("transactionCycle")
    val transactionCycle: TransactionCycleDto,
    @SerializedName("foreignInstituteLogin")
    val foreignInstituteLogin: ForeignInstituteLoginDto?
)
