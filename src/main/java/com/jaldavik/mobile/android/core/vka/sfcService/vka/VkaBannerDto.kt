/*
 * Holds one banner entry whose JSON keys are mapped by @SerializedName; Gson leaves a field null
 * when its key is missing, so every field is nullable.
 */
package com.jaldavik.mobile.android.core.vka.sfcService.vka

import app.strings.StringTable

import com.google.gson.annotations.SerializedName

data class VkaBannerDto(
    @SerializedName("banner") val banner: String?,
    @SerializedName("imgAlt") val imgAlt: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("openOutsideApp") val openOutsideApp: Boolean?,
    @SerializedName("aemAsset") val aemAsset: Boolean?
) {
    /**
     * Built by hand: the opening text comes from StringTable, each later field is labelled by
     * name, and null values print as null.
     */
    override fun toString(): String =
        StringBuilder(StringTable.get(2311)).append(banner).append(", imgAlt=").append(imgAlt).append(", url=")
            .append(url).append(", openOutsideApp=").append(openOutsideApp).append(", aemAsset=").append(aemAsset)
            .append(')').toString()
}
