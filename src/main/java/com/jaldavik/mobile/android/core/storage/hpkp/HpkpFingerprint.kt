/*
 * Pairs an immutable host with a mutable list of fingerprint strings.
 */
package com.jaldavik.mobile.android.core.storage.hpkp

data class HpkpFingerprint(
    val host: String,
    var fingerprints: List<String>
)
