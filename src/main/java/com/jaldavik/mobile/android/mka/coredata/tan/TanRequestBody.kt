/*
 * Holds the JSON body of a TAN request: a medium name, the source account, beneficiary details, an
 * amount and up to three foreign-institute login names, each of them nullable.
 */
package com.jaldavik.mobile.android.mka.coredata.tan

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.mka.coredata.model.common.AmountDto

/**
 * Each SerializedName fixes the JSON key, so renaming a Kotlin property leaves the wire format
 * unchanged.
 */
internal data class TanRequestBody(
    @SerializedName("tanMediumName") val tanMediumName: String?,
    @SerializedName("accountId") val accountId: String?,
    @SerializedName("beneficiaryAccountId") val beneficiaryAccountId: String?,
    @SerializedName("beneficiaryIban") val beneficiaryIban: String?,
    @SerializedName("beneficiaryName") val beneficiaryName: String?,
    @SerializedName("foreignInstituteObvId") val foreignInstituteObvId: String?,
    @SerializedName("amount") val amount: AmountDto?,
    @SerializedName("foreignInstituteLoginName1") val foreignInstituteLoginName1: String?,
    @SerializedName("foreignInstituteLoginName2") val foreignInstituteLoginName2: String?,
    @SerializedName("foreignInstituteLoginName3") val foreignInstituteLoginName3: String?
)
