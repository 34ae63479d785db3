/*
 * Converts between the Protocol domain model and its internal entity form, copying the same four
 * fields in each direction.
 */
package com.jaldavik.mobile.android.core.protocols.internal.entities

import com.jaldavik.mobile.android.core.protocols.model.Protocol
import org.threeten.bp.LocalDateTime

/**
 * Omitting id gives zero, but the Protocol-based constructor always passes the domain id instead.
 */
data class ProtocolEntity(
    val id: Long = 0,
    val sessionId: String,
    val topic: String,
    val createdAt: LocalDateTime
) {

    constructor(protocol: Protocol) : this(
        id = protocol.id,
        sessionId = protocol.sessionId,
        topic = protocol.topic,
        createdAt = protocol.createdAt
    )

    fun toDomainModel(): Protocol {
        return Protocol(
            id = id,
            sessionId = sessionId,
            topic = topic,
            createdAt = createdAt
        )
    }
}
