/*
 * Key-use values for JWK "use", serialized as lowercase "sig" or "enc".
 */
package com.jaldavik.mobile.android.epi.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Use {
    @SerialName("sig") SIG,
    @SerialName("enc") ENC
}
