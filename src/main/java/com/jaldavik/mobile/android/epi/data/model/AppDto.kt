/*
 * Serializable app reference holding an id and a display name.
 */
package com.jaldavik.mobile.android.epi.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AppDto(
    val id: String,
    val name: String,
)
