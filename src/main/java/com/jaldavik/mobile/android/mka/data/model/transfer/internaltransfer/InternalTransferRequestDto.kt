/*
 * Describes the JSON body Gson writes for an internal transfer: source account ID, beneficiary
 * account ID and amount are required, while TAN medium name, reference and foreign institute login
 * may be null.
 */
package com.jaldavik.mobile.android.mka.data.model.transfer.internaltransfer

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto
import com.jaldavik.mobile.android.mka.data.model.account.ForeignInstituteLoginDto

data class InternalTransferRequestDto(
    @SerializedName("tanMediumName") val tanMediumName: String?,
    @SerializedName("accountId") val accountId: String,
    @SerializedName("beneficiaryAccountId") val beneficiaryAccountId: String,
    @SerializedName("reference") val reference: String?,
    @SerializedName("amount") val amount: AmountDto,
    @SerializedName("foreignInstituteLogin") val foreignInstituteLogin: ForeignInstituteLoginDto?
)
