/*
 * Describes the JSON body of an instant payment request, where the beneficiary's IBAN, BIC and
 * name go out under beneficiary-prefixed keys while the Kotlin properties use shorter names.
 */
package com.jaldavik.mobile.android.mka.data.model.transfer.instantpayment

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.data.model.account.ForeignInstituteLoginDto

/**
 * tanMediumName, bic, reference and foreignInstituteLogin may be null, while amount and
 * foreignInstituteLogin are nested DTOs written as JSON objects.
 */
data class InstantPaymentRequestDto(
    @SerializedName("tanMediumName")
    val tanMediumName: String?,
    @SerializedName("accountId")
    val accountId: String,
    @SerializedName("beneficiaryIban")
    val iban: String,
    @SerializedName("beneficiaryBic")
    val bic: String?,
    @SerializedName("beneficiaryName")
    val beneficiary: String,
    @SerializedName("reference")
    val reference: String?,
    @SerializedName("amount")
    val amount: AmountDto,
    @SerializedName("foreignInstituteLogin")
    val foreignInstituteLogin: ForeignInstituteLoginDto?,
    @SerializedName("executionMethod")
    val executionMethod: String,
)
