/*
 * Plain session record pairing a String id with its creation time.
 */
package com.jaldavik.mobile.android.core.protocols.model

import org.threeten.bp.LocalDateTime

data class ProtocolSession(
    val id: String,
    val createdAt: LocalDateTime
)
