/*
 * Lists content-encryption choices, each carrying its key size in bits.
 */
package com.jaldavik.mobile.android.epi.domain.model

enum class Enc(val bitLength: Int) {
    AES256GCM(bitLength = 256)
}
