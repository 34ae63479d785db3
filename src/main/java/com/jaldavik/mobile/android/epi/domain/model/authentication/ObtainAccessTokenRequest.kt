/*
 * Serializable request body pairing a plain scope string with an assertion string.
 */
package com.jaldavik.mobile.android.epi.domain.model.authentication

import kotlinx.serialization.Serializable

@Serializable
data class ObtainAccessTokenRequest(val scope: String, val assertion: String)
