/*
 * Holds two application-id and key string pairs, one marked test, as a serializable value.
 */
package com.jaldavik.mobile.android.base.app

import kotlinx.serialization.Serializable

@Serializable
data class FIServletConfig(
    val testApplicationId: String,
    val testKey: String,
    val applicationId: String,
    val servletKey: String
)
