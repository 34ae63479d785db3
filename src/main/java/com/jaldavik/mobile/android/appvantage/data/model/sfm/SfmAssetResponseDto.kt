/*
 * Reads the single "asset" string from a JSON response and maps it into the domain SfmAsset, null
 * included.
 */
package com.jaldavik.mobile.android.appvantage.data.model.sfm

import com.google.gson.annotations.SerializedName
import sfm.SfmAsset

/** DTO for SfmAsset. */
data class SfmAssetResponseDto(
    @SerializedName("asset") val asset: String?,
) {
    fun toDomainModel() =
        SfmAsset(
            asset = asset,
        )
}
