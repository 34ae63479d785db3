/*
 * Holds the user name read from the JSON key user_name.
 */
package net.melviren.android.core.api.authorization.apimodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class SessionTokenInfo(
    @Json(name = "user_name") val userName: String,
)
