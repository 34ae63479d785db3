/*
 * Immutable serializable record of string-keyed fingerprint lists plus two silent-login id/key
 * pairs, one marked test.
 */
package com.jaldavik.mobile.android.base.app

import kotlinx.serialization.Serializable

/**
 * Generates a kotlinx serializer; all five properties lack defaults, so each must be present when
 * decoding.
 */
@Serializable
data class MkaFields(
    val fingerprintsHPKP: Map<String, List<String>>,
    val silentLoginId: String,
    val silentLoginKey: String,
    val silentLoginTestId: String,
    val silentLoginTestKey: String
)
