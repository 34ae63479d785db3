/*
 * Serializable record holding one string for each of four Android CPU ABIs.
 */
package com.jaldavik.mobile.android.base.app

import kotlinx.serialization.Serializable

@Serializable
data class ProcessorConfig(
    val armV7: String,
    val arm64V8A: String,
    val x86: String,
    val x8664: String
)
