/*
 * Holds the contentURL and neoURL fields from the server's JSON.
 */
package com.jaldavik.smob.android.giroexpress.dto

import app.strings.StringTable
import com.google.gson.annotations.SerializedName

data class GiroExpressUrlDto(
    @SerializedName("contentURL") val contentUrl: String?,
    @SerializedName("neoURL") val neoUrl: String?
) {
    /**
     * Either URL being null or "" makes the whole pair invalid; both must be present.
     */
    fun isValid() = !contentUrl.isNullOrEmpty() && !neoUrl.isNullOrEmpty()

    override fun toString(): String = "${StringTable.a(3122)}$contentUrl, neoUrl=$neoUrl)"
}
