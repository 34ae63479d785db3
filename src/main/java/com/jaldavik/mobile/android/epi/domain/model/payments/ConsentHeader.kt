/*
 * Holds two required strings, kid and alg, for kotlinx serialization.
 */
package com.jaldavik.mobile.android.epi.domain.model.payments

import kotlinx.serialization.Serializable

@Serializable
data class ConsentHeader(
    val kid: String,
    val alg: String,
)
