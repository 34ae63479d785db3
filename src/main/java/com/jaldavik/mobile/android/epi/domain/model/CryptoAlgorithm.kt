/*
 * Distinguishes RSA and elliptic-curve key families; EpiKeyType records one per key.
 */
package com.jaldavik.mobile.android.epi.domain.model

enum class CryptoAlgorithm {
    RSA,
    EC,
}
