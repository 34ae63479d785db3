/*
 * Holds the servlet, postbox and account alarm URLs of a bank-code settings entry as Gson reads
 * them, and copies them as they are into the domain SfmBankCodesSettingsDataElement. The JSON key
 * "servletURL" maps to servletUrl, and any URL that is missing stays null.
 */
package com.jaldavik.mobile.android.appvantage.data.model.sfm

import com.google.gson.annotations.SerializedName
import sfm.SfmBankCodesSettingsDataElement

/** DTO for SfmBankCodesSettingsDataElement. */
data class SfmBankCodesSettingsDataElementDto(
    @SerializedName("servletURL") val servletUrl: String?,
    @SerializedName("postboxUrl") val postboxUrl: String?,
    @SerializedName("accountAlarmUrl") val accountAlarmUrl: String?,
) {
    fun toDomainModel() =
        SfmBankCodesSettingsDataElement(
            servletUrl = servletUrl,
            postboxUrl = postboxUrl,
            accountAlarmUrl = accountAlarmUrl,
        )
}
