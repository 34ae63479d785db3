/*
 * Carries one phone availability window as the raw day, start and end strings from JSON and copies
 * them unchanged into SfmPhoneAvailability.
 */
package com.jaldavik.mobile.android.appvantage.data.model.sfm

import com.google.gson.annotations.SerializedName
import app.strings.StringTable
import sf.SfmPhoneAvailability

data class SfmPhoneAvailabilityDto(
    @SerializedName("day") val day: String?,
    @SerializedName("start") val start: String?,
    @SerializedName("end") val end: String?
) {
    fun toDomainModel(): SfmPhoneAvailability {
        return SfmPhoneAvailability(
            day,
            start,
            end
        )
    }

    // The leading part of the text comes from the string table.
    override fun toString(): String {
        // Availability lists inside SfmPhoneDto print through this method.
        return StringTable.get(4245) + day + ", start=" + start + ", end=" + end + ")"
    }
}
