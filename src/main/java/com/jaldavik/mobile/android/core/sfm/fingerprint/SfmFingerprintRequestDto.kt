/*
 * Request body that carries a caller-supplied hash and the host names to look up.
 */
package com.jaldavik.mobile.android.core.sfm.fingerprint

import com.google.gson.annotations.SerializedName

data class SfmFingerprintRequestDto(
    @SerializedName("hash") val hash: Long,
    @SerializedName("urls") val urls: List<String>
)
