/*
 * Serializable host record that nests a DeviceDto and an AppDto under a type string.
 */
package com.jaldavik.mobile.android.epi.data.model

import kotlinx.serialization.Serializable

@Serializable
data class HostDto(
    val type: String,
    val device: DeviceDto,
    val app: AppDto
)
