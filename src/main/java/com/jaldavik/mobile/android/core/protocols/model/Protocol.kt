/*
 * Domain record of a protocol with its session id string, topic and creation time.
 */
package com.jaldavik.mobile.android.core.protocols.model

import org.threeten.bp.LocalDateTime

data class Protocol(
    val id: Long,
    val sessionId: String,
    val topic: String,
    val createdAt: LocalDateTime
)
