/*
 * Parses the kill switch flags and message and maps them directly onto the KillSwitch domain
 * model.
 */
package com.jaldavik.mobile.android.appvantage.data.model.sfm

import com.google.gson.annotations.SerializedName
import sf.KillSwitch

/**
 * This is a plain class, not a data class, so it has no generated equals or copy.
 */
class SfmKillSwitchDto(
    @SerializedName("endOfSupport") val endOfSupport: Boolean,
    @SerializedName("endOfSupportMsg") val endOfSupportMsg: String,
    @SerializedName("endOfSupportStore") val endOfSupportStore: Boolean,
) {
    fun toDomainModel() =
        KillSwitch(
            endOfSupport = endOfSupport,
            endOfSupportMsg = endOfSupportMsg,
            endOfSupportStore = endOfSupportStore,
        )
}
