/*
 * Gson-mapped response that returns a hash along with a list of fingerprint strings for each
 * string key.
 */
package com.jaldavik.mobile.android.mka.coredata.model.sfm

import com.google.gson.annotations.SerializedName

data class SfmFingerprintResponseDto(
    @SerializedName("hash")
    val hash: Long,
    @SerializedName("fingerprints")
    val fingerprints: Map<String, List<String>>,
)
