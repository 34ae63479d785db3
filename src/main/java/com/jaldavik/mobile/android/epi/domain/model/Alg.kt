/*
 * Enumerates two algorithm identifiers, ES256 and RSA_OAEP, as enum constants.
 */
package com.jaldavik.mobile.android.epi.domain.model

enum class Alg {
    ES256,
    RSA_OAEP,
}
