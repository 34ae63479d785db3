package com.jaldavik.mobile.android.appvantage.data.model.sfm

import com.google.gson.annotations.SerializedName
import app.strings.StringTable
import sf.SfmPhone

data class SfmPhoneDto(
    @SerializedName("phoneId") val phoneId: Long?,
    @SerializedName("blz") val blz: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("info") val info: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("availability") val availability: List<SfmPhoneAvailabilityDto>?,
    @SerializedName("sort") val sort: Long?
) {
    fun toDomainModel(): SfmPhone {
        // Positional arguments must follow SfmPhone's constructor order. A null availability list
        // stays null instead of becoming empty.
        return SfmPhone(
            phoneId,
            blz,
            type,
            number,
            info,
            name,
            availability?.map { it.toDomainModel() },
            sort
        )
    }

    // The leading part of the text comes from the string table.
    override fun toString(): String {
        // Availability prints through each window's own toString.
        return StringTable.get(6522) + phoneId + ", blz=" + blz + ", type=" + type + ", number=" + number +
            ", info=" + info + ", name=" + name + ", availability=" + availability + ", sort=" + sort + ")"
    }
}
