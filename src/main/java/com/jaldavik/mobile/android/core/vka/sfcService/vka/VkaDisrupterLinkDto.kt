/*
 * Holds one link inside VkaDisrupterDto, mapped from JSON keys by @SerializedName, with a title,
 * url, alt text and flags for opening outside the app and highlighting; missing keys leave fields
 * null.
 */
package com.jaldavik.mobile.android.core.vka.sfcService.vka

import app.strings.StringTable

import com.google.gson.annotations.SerializedName

data class VkaDisrupterLinkDto(
    @SerializedName("title") val title: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("openOutsideApp") val openOutsideApp: Boolean?,
    @SerializedName("highlighted") val highlighted: Boolean?,
    @SerializedName("altText") val altText: String?
) {
    /**
     * Opens with the StringTable text and lists each field labelled by name.
     */
    override fun toString(): String =
        StringBuilder(StringTable.get(14442)).append(title).append(", url=").append(url).append(", openOutsideApp=")
            .append(openOutsideApp).append(", highlighted=").append(highlighted).append(", altText=")
            .append(altText).append(')').toString()
}
