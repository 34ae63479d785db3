/*
 * Describes the JSON body of an instant payment request, which Gson serializes using each
 * property's SerializedName key.
 */
package com.jaldavik.mobile.android.appvantage.data.model.transfer.instantpayment

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.account.ForeignInstituteLoginDto
import com.jaldavik.mobile.android.appvantage.data.model.common.AmountDto

/**
 * The properties iban, bic and beneficiary are written as beneficiaryIban, beneficiaryBic and
 * beneficiaryName. The amount and foreignInstituteLogin properties nest other DTOs, and
 * tanMediumName, bic, reference and foreignInstituteLogin may be null.
 */
data class InstantPaymentRequestDto(
    @SerializedName("tanMethodId") val tanMethodId: Int,
    @SerializedName("tanMediumName") val tanMediumName: String?,
    @SerializedName("accountKey") val accountKey: String,
    @SerializedName("beneficiaryIban") val iban: String,
    @SerializedName("beneficiaryBic") val bic: String?,
    @SerializedName("beneficiaryName") val beneficiary: String,
    @SerializedName("reference") val reference: String?,
    @SerializedName("amount") val amount: AmountDto,
    @SerializedName("foreignInstituteLogin") val foreignInstituteLogin: ForeignInstituteLoginDto?,
    @SerializedName("executionMethod") val executionMethod: String,
)
