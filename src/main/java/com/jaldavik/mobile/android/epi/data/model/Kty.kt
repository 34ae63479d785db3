/*
 * Key-type values for JWK "kty"; both serialize as their constant names.
 */
package com.jaldavik.mobile.android.epi.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Kty {
    EC,
    @SerialName("RSA") RSA
}
