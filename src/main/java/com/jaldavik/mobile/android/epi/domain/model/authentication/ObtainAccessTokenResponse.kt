/*
 * Serializable token reply holding the access token and its expiresIn value.
 */
package com.jaldavik.mobile.android.epi.domain.model.authentication

import kotlinx.serialization.Serializable

@Serializable
data class ObtainAccessTokenResponse(val accessToken: String, val expiresIn: Long)
