/*
 * Holds kid and alg strings for kotlinx.serialization; neither has a default, so decoding fails
 * when either is missing.
 */
package com.jaldavik.mobile.android.epi.domain.model.authentication

import kotlinx.serialization.Serializable

@Serializable
data class AssertionHeader(
    val kid: String,
    val alg: String,
)
