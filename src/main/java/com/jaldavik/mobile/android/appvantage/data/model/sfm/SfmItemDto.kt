/*
 * Parses one content item and copies every field unchanged into the ContentItem domain model.
 * Every field is nullable, so a missing key becomes null instead of failing the parse.
 */
package com.jaldavik.mobile.android.appvantage.data.model.sfm

import com.google.gson.annotations.SerializedName
import sf.ContentItem

data class SfmItemDto(
    @SerializedName("pageId") val pageId: Int?,
    @SerializedName("categoryId") val categoryId: Int?,
    @SerializedName("uuid") val uuid: String?,
    @SerializedName("sort") val sort: Int?,
    @SerializedName("teaser_headline") val teaserHeadline: String?,
    @SerializedName("teaser_subheadline") val teaserSubheadline: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("markAsNew") val markAsNew: Boolean?,
    @SerializedName("webView") val webView: Boolean?,
    @SerializedName("hasTeaser") val hasTeaser: Boolean?,
) {
    /**
     * Performs no defaulting or filtering, so nulls reach ContentItem as they are.
     */
    fun toDomainModel(): ContentItem =
        ContentItem(
            pageId = pageId,
            categoryId = categoryId,
            uuid = uuid,
            sort = sort,
            teaserHeadline = teaserHeadline,
            teaserSubheadline = teaserSubheadline,
            url = url,
            markAsNew = markAsNew,
            webView = webView,
            hasTeaser = hasTeaser,
        )
}
