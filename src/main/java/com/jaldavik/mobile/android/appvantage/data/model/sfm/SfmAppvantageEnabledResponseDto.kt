/*
 * Reads the "appvantage" JSON key into appvantageEnabled and hands that value to the domain
 * SfmAppvantageEnabledResponse.
 */
package com.jaldavik.mobile.android.appvantage.data.model.sfm

import com.google.gson.annotations.SerializedName
import sfm.SfmAppvantageEnabledResponse

/** DTO for SfmAppvantageEnabledResponse. */
data class SfmAppvantageEnabledResponseDto(
    @SerializedName("appvantage") val appvantageEnabled: Boolean?,
) {
    /**
     * A null from a missing key is passed on as it is and is not defaulted to false.
     */
    fun toDomainModel() = SfmAppvantageEnabledResponse(appvantageEnabled)
}
