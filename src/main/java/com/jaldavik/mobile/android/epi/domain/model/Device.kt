package com.jaldavik.mobile.android.epi.domain.model

/**
 * Entity describing a host's device.
 */
data class Device(
    val id: String,
    val name: String,
    val model: String
)
