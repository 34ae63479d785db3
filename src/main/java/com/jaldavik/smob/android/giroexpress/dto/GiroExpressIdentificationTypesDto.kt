package com.jaldavik.smob.android.giroexpress.dto

import com.google.gson.annotations.SerializedName

import app.strings.StringTable

/**
 * GIROexpress' dto that defines whether the EID client is allowed to use zalvenex/idNow and the version of OS+.
 *
 * @property isZalvenexAllowed whether the GIROexpress client is allowed to use Zalvenex
 * @property isIdNowAllowed whether the GIROexpress client is allowed to use IdNow
 * @property osPlusMajorVersion major version of OS+
 * @property osPlusMinorVersion minor version of OS+
 */
data class GiroExpressIdentificationTypesDto(
    @SerializedName(
        value = "isEid"
    ) val isZalvenexAllowed: Boolean,
    @SerializedName(value = "isVleg") val isIdNowAllowed: Boolean,
    @SerializedName(value = "majorRelease") val osPlusMajorVersion: Int,
    @SerializedName(value = "minorRelease") val osPlusMinorVersion: Int
) {
    /**
     * Fields are listed under their Kotlin names, not the JSON keys isEid, isVleg, majorRelease
     * and minorRelease. For example, versions 4 and 1 print as osPlusMajorVersion=4,
     * osPlusMinorVersion=1.
     */
    override fun toString(): String {
        return StringBuilder(StringTable.get(13462)).append(
            isZalvenexAllowed).append(", isIdNowAllowed=").append(isIdNowAllowed).append(", osPlusMajorVersion=").append(
            osPlusMajorVersion).append(", osPlusMinorVersion=").append(osPlusMinorVersion).append(")").toString()
    }
}
