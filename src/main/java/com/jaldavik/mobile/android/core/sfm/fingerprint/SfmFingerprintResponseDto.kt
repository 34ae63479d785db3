/*
 * Reply body that carries a hash and, for each key, a list of fingerprint strings.
 */
package com.jaldavik.mobile.android.core.sfm.fingerprint

import com.google.gson.annotations.SerializedName

data class SfmFingerprintResponseDto(
    @SerializedName("hash") val hash: Long,
    @SerializedName("fingerprints") val fingerprints: Map<String, List<String>>
)
