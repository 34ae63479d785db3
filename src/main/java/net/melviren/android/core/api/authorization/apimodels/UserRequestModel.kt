/*
 * Holds email, password and oldEmail, each defaulting to null when absent.
 */
package net.melviren.android.core.api.authorization.apimodels

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class UserRequestModel(
    val email: String? = null,
    val password: String? = null,
    val oldEmail: String? = null,
)
