package com.jaldavik.mobile.android.appvantage.data.model.sfm

import com.google.gson.annotations.SerializedName
import app.strings.StringTable

/**
 * Gson fills these fields by reflection, so data can be null when the key is absent, not just
 * empty.
 */
data class SfmPhoneDataDto(
    @SerializedName("data") val data: List<SfmPhoneDto>?,
    @SerializedName("hash") val hash: String?,
    @SerializedName("status") val status: String?
) {
    // The leading part of the text comes from the string table.
    override fun toString(): String {
        return StringTable.get(2808) + data + ", hash=" + hash + ", status=" + status + ")"
    }
}
