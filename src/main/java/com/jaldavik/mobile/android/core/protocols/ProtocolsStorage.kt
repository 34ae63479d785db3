package com.jaldavik.mobile.android.core.protocols

import com.jaldavik.mobile.android.core.protocols.model.Protocol
import com.jaldavik.mobile.android.core.protocols.model.ProtocolEntry
import com.jaldavik.mobile.android.core.protocols.model.ProtocolSession
import org.threeten.bp.LocalDateTime

/**
 * Stores the protocols (logs) of the app's sessions: each protocol belongs to a session and holds
 * its entries.
 */
interface ProtocolsStorage {

    suspend fun getAllSessions(): List<ProtocolSession>

    suspend fun getProtocol(id: Long): Protocol

    suspend fun getProtocols(sessionId: String): List<Protocol>

    suspend fun getProtocolEntries(protocolId: Long): List<ProtocolEntry>

    suspend fun createProtocol(sessionId: String, topic: String, createdAt: LocalDateTime): Protocol

    suspend fun createProtocolEntry(
        protocolId: Long,
        type: ProtocolEntry.Type,
        body: String,
        createdAt: LocalDateTime
    ): ProtocolEntry
}
