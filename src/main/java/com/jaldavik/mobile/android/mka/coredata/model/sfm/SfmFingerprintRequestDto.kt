/*
 * Request body for Gson that pairs a numeric hash with a list of URLs.
 */
package com.jaldavik.mobile.android.mka.coredata.model.sfm

import com.google.gson.annotations.SerializedName

data class SfmFingerprintRequestDto(
    @SerializedName("hash")
    val hash: Long,
    @SerializedName("urls")
    val urls: List<String>,
)
