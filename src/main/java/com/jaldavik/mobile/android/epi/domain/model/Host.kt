package com.jaldavik.mobile.android.epi.domain.model

/**
 * Entity describing a host.
 */
data class Host(
    val type: String = "Mobile",
    val device: Device,
    val app: App
)
