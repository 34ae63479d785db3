/*
 * Generic reply wrapper that pairs a status and a hash with a typed data payload; the companion
 * holds the known status strings.
 */
package com.jaldavik.mobile.android.sfm.data.model

import com.google.gson.annotations.SerializedName

data class SfmResponse<T>(
    @SerializedName("status") val status: String,
    @SerializedName("hash") val hash: String,
    @SerializedName("data") val data: T
) {
    companion object Status {
        const val CHANGED = "CHANGED"
        const val NOT_CHANGED = "NOT_CHANGED"
        const val REMOVED = "REMOVED"
    }
}
