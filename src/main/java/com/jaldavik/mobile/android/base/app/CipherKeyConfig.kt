/*
 * Serializable pair of processor key configs, mapped from the serialized fields "libsql" and
 * "nativeTools".
 */
package com.jaldavik.mobile.android.base.app

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CipherKeyConfig(
    @SerialName("libsql") val libSQLKeys: ProcessorConfig,
    @SerialName("nativeTools") val nativeToolKeys: ProcessorConfig,
)
