package com.jaldavik.smob.android.giroexpress.dto

import com.google.gson.annotations.SerializedName

/**
 * Bank institute as known by GIROexpress
 *
 * @property name institute display name
 * @property bankcode Bankleitzahl
 */
data class GiroExpressInstituteDto(
    @SerializedName(value = "name")
    val name: String,
    @SerializedName(value = "bin")
    val bankcode: String
) {
    /**
     * Returns only the display name, so bankcode never appears in the text.
     */
    override fun toString(): String {
        return name
    }
}
