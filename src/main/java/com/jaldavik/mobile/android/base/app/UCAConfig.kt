/*
 * Serializable holder of four string values, each of which must be present when decoded.
 */
package com.jaldavik.mobile.android.base.app

import kotlinx.serialization.Serializable

@Serializable
data class UCAConfig(
    val uca01: String,
    val uca02: String,
    val uca03: String,
    val uca04: String
)
