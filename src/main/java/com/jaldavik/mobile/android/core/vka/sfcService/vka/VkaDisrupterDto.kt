/*
 * Holds disrupter content mapped from JSON keys by @SerializedName. It carries an image with alt
 * text, a headline and body text, each with a rich flag, an aemAsset flag, and up to five nested
 * VkaDisrupterLinkDto links. Any key missing from the JSON leaves its field null.
 */
package com.jaldavik.mobile.android.core.vka.sfcService.vka

import app.strings.StringTable

import com.google.gson.annotations.SerializedName

data class VkaDisrupterDto(
    @SerializedName("image") val image: String?,
    @SerializedName("imgAlt") val imgAlt: String?,
    @SerializedName("headline") val headline: String?,
    @SerializedName("richHeadline") val richHeadline: Boolean?,
    @SerializedName("text") val text: String?,
    @SerializedName("richText") val richText: Boolean?,
    @SerializedName("aemAsset") val aemAsset: Boolean?,
    @SerializedName("firstLink") val firstLink: VkaDisrupterLinkDto?,
    @SerializedName("secondLink") val secondLink: VkaDisrupterLinkDto?,
    @SerializedName("thirdLink") val thirdLink: VkaDisrupterLinkDto?,
    @SerializedName("forwardLink") val forwardLink: VkaDisrupterLinkDto?,
    @SerializedName("noInterestLink") val noInterestLink: VkaDisrupterLinkDto?
) {
    override fun toString(): String {
        // The builder starts from the StringTable text, then appends each field in declaration
        // order, labelled by its name.
        val builder = StringBuilder(StringTable.get(269))
        builder.append(image).append(", imgAlt=").append(imgAlt).append(", headline=").append(headline)
            .append(", richHeadline=").append(richHeadline).append(", text=").append(text).append(", richText=")
            .append(richText).append(", aemAsset=").append(aemAsset).append(", firstLink=").append(firstLink)
            .append(", secondLink=").append(secondLink).append(", thirdLink=").append(thirdLink)
            .append(", forwardLink=").append(forwardLink).append(", noInterestLink=")
        // Nested links print through VkaDisrupterLinkDto.toString, and an absent link prints as
        // null; the closing parenthesis ends the text.
        builder.append(noInterestLink).append(')')
        return builder.toString()
    }
}
