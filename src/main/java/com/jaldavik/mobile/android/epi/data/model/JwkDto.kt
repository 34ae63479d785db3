package com.jaldavik.mobile.android.epi.data.model

import kotlinx.serialization.Serializable

/**
 * JSON Web Key (JWK).
 * Covers both RSA and EC keys; clients should check [kty] to interpret
 * the algorithm-specific parameters.
 */
@Serializable
data class JwkDto(
    val kid: String,
    val kty: Kty,
    val alg: Alg? = null,
    val use: Use? = null,

    // RSA parameters
    val e: String? = null,              // exponent
    val n: String? = null,              // modulus

    // EC parameters
    val crv: Crv? = null,
    val x: String? = null,              // x-coordinate
    val y: String? = null               // y-coordinate
)
