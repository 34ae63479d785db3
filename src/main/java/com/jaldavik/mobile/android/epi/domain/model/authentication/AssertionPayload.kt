/*
 * Six required fields serialized under their own names by kotlinx.serialization; exp and iat are
 * Long, the rest String.
 */
package com.jaldavik.mobile.android.epi.domain.model.authentication

import kotlinx.serialization.Serializable

@Serializable
data class AssertionPayload(
    val sub: String,
    val aud: String,
    val iss: String,
    val exp: Long,
    val iat: Long,
    val jti: String,
)
