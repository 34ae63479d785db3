/*
 * Carries an agency's account page and link settings as Gson reads them, and converts them into
 * the domain SfmAgencyData. The snake_case JSON keys "agb_url", "imprint_url" and "privacy_url"
 * map to camelCase properties, while the other keys keep their names.
 */
package com.jaldavik.mobile.android.appvantage.data.model.sfm

import com.google.gson.annotations.SerializedName
import sfm.SfmAgencyData

/** DTO for SfmAgencyData. */
data class SfmAgencyDataDto(
    @SerializedName("accountPageInfo") val accountPageInfo: Boolean?,
    @SerializedName("accountPage") val accountPage: String?,
    @SerializedName("lostLoginCredentials") val lostLoginCredentials: String?,
    @SerializedName("agb_url") val agbUrl: String?,
    @SerializedName("imprint_url") val imprintUrl: String?,
    @SerializedName("privacy_url") val privacyUrl: String?,
    @SerializedName("serviceCenter") val serviceCenter: String?,
    @SerializedName("cookieUrl") val cookieUrl: String?,
) {
    /**
     * Every field is nullable because any key may be absent. Only accountPageInfo gets a default,
     * so a missing flag reads as false, while missing links stay null.
     */
    fun toDomainModel() =
        SfmAgencyData(
            accountPageInfo = accountPageInfo ?: false,
            accountPage = accountPage,
            lostLoginCredentials = lostLoginCredentials,
            agbUrl = agbUrl,
            imprintUrl = imprintUrl,
            privacyUrl = privacyUrl,
            serviceCenter = serviceCenter,
            cookieUrl = cookieUrl,
        )
}
