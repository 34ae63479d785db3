/*
 * Defines the JSON body for an internal transfer and builds it from the sf.InternalTransferRequest
 * domain object. The extension function copies the TAN method, account keys and reference
 * directly. It converts the amount and the optional foreign-institute login through their own
 * toDto mappers.
 */
package com.jaldavik.mobile.android.appvantage.data.model.transfer.internaltransfer

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.data.model.account.ForeignInstituteLoginDto
import com.jaldavik.mobile.android.appvantage.data.model.account.toDto
import com.jaldavik.mobile.android.appvantage.data.model.common.AmountDto
import com.jaldavik.mobile.android.appvantage.data.model.common.toDto
import sf.InternalTransferRequest

data class InternalTransferRequestDto(
    @SerializedName("tanMethodId")
    val tanMethodId: Int,
    @SerializedName("tanMediumName")
    val tanMediumName: String?,
    @SerializedName("accountKey")
    val accountKey: String,
    @SerializedName("beneficiaryAccountKey")
    val beneficiaryAccountKey: String,
    @SerializedName("reference")
    val reference: String?,
    @SerializedName("amount")
    val amount: AmountDto,
    @SerializedName("foreignInstituteLogin")
    val foreignInstituteLogin: ForeignInstituteLoginDto?
)

/**
 * beneficiaryAccountKey must be non-null on the domain request, because the !! throws
 * NullPointerException before any DTO is built. A null foreignInstituteLogin stays null rather
 * than being converted.
 */
fun InternalTransferRequest.toInternalTransferRequestDto() =
    InternalTransferRequestDto(
        tanMethodId = this.tanMethodId,
        tanMediumName = this.tanMediumName,
        accountKey = this.accountKey,
        beneficiaryAccountKey = this.beneficiaryAccountKey!!,
        reference = this.reference,
        amount = this.amount.toDto(),
        foreignInstituteLogin = this.foreignInstituteLogin?.toDto()
    )
