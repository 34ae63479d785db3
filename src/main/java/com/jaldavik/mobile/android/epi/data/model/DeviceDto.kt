/*
 * Serializable device record holding id, name and model strings, filled by Device.toDto.
 */
package com.jaldavik.mobile.android.epi.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceDto(
    val id: String,
    val name: String,
    val model: String
)
