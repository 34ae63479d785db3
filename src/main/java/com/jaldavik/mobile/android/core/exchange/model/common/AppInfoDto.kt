/*
 * Describes a calling app as a kotlinx-serializable value.
 */
package com.jaldavik.mobile.android.core.exchange.model.common

import kotlinx.serialization.Serializable

/**
 * Input without currentTaskId decodes with -1.
 */
@Serializable
internal data class AppInfoDto(
    val apiVersion: Int,
    val packageName: String,
    val encodedPublicKey: String,
    val appName: String,
    val currentTaskId: Int = -1
)
