/*
 * Describes the JSON body of a transfer order as Gson writes it, with the Kotlin names
 * beneficiary, iban and bic serialized under beneficiaryName, beneficiaryIban and beneficiaryBic.
 */
package com.jaldavik.mobile.android.mka.data.model.transfer

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.data.model.account.ForeignInstituteLoginDto

data class TransferRequestDto(
    @SerializedName("tanMediumName")
    val tanMediumName: String?,

    @SerializedName("accountId")
    val accountId: String,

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
