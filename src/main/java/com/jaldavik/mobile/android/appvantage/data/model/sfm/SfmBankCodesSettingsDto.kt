/*
 * Parses the bank codes settings response with Gson and turns it into the domain model.
 */
package com.jaldavik.mobile.android.appvantage.data.model.sfm

import com.google.gson.annotations.SerializedName
import sf.BankCodesSettings

data class SfmBankCodesSettingsDto(
    @SerializedName("data") val data: Map<String, SfmBankCodesSettingsDataElementDto>?,
    @SerializedName("hash") val hash: String?,
    @SerializedName("status") val status: String?,
) {
    fun toDomainModel() =
        BankCodesSettings(
            data = data?.mapValues { (_, value) -> value.toDomainModel() },
            hash = hash,
            status = status,
        )
}
