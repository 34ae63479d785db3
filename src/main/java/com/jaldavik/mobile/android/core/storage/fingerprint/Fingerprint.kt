/*
 * Pairs an immutable URL with a mutable fingerprint list, hash and timestamp.
 */
package com.jaldavik.mobile.android.core.storage.fingerprint

data class Fingerprint(
    val url: String,
    var fingerprints: List<String>,
    var hash: Long,
    var refreshTimestamp: Long
)
