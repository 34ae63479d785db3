/*
 * Holds one navigation entry read from JSON through Gson's SerializedName keys. Every field is
 * nullable, and the entry is turned into the SfmNavData domain object.
 */
package com.jaldavik.mobile.android.appvantage.data.model.sfm

import com.google.gson.annotations.SerializedName
import com.jaldavik.mobile.android.appvantage.domain.model.sfm.SfmNavDataType
import app.strings.StringTable
import sf.SfmNavData

data class SfmNavDataDto(
    @SerializedName("navId") val navId: Int?,
    @SerializedName("uuid") val uuid: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("sort") val sort: Int?,
    @SerializedName("label") val label: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("markAsNew") val markAsNew: Boolean?,
    @SerializedName("webView") val webView: Boolean?,
    @SerializedName("categories") val categories: List<SfmRubricDto>?
) {
    fun toDomainModel(): SfmNavData {
        return SfmNavData(
            navId,
            uuid,
            SfmNavDataType.parse(type),
            sort,
            label,
            url,
            markAsNew,
            webView,
            categories?.let { _categories -> _categories.map { it.toDomainModel() } }
        )
    }

    // The leading part of the text comes from the string table.
    override fun toString(): String {
        // Null fields print as the text null.
        return StringTable.get(4815) + navId + ", uuid=" + uuid + ", type=" + type + ", sort=" + sort +
            ", label=" + label + ", url=" + url + ", markAsNew=" + markAsNew + ", webView=" + webView +
            ", categories=" + categories + ")"
    }
}
