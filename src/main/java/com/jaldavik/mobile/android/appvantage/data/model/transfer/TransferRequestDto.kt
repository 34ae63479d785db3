/*
 * Gson-serialized transfer request, filled by TransferRequest.toDto. Several property names differ
 * from their JSON keys, so the SerializedName values, not the Kotlin names, fix the wire format.
 */
package com.jaldavik.mobile.android.appvantage.data.model.transfer

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.account.ForeignInstituteLoginDto
import com.jaldavik.mobile.android.appvantage.data.model.common.AmountDto

/**
 * Only tanMediumName, bic, reference and foreignInstituteLogin may be null; every other field must
 * be present.
 */
data class TransferRequestDto(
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

    @SerializedName("amount")
    val amount: AmountDto,

    @SerializedName("reference")
    val reference: String?,

    @SerializedName("foreignInstituteLogin")
    val foreignInstituteLogin: ForeignInstituteLoginDto?
)
