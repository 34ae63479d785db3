/*
 * Holds a bank's blz and name as required strings, serialized with kotlinx.serialization.
 */
package com.jaldavik.mobile.android.core.exchange.model.responsedata

import kotlinx.serialization.Serializable

@Serializable
data class Bank(
    val blz: String,
    val name: String,
)
