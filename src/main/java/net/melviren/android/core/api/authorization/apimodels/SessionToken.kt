/*
 * Holds a token response read from snake_case JSON keys; scope may be absent and then defaults to
 * null.
 */
package net.melviren.android.core.api.authorization.apimodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SessionToken(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "token_type") val tokenType: String,
    @Json(name = "expires_in") val expiresIn: Long,
    val scope: String? = null,
)
