/*
 * Stores protocols and entries in two public lists for tests. An id is the list size plus one at
 * creation, so the first protocol gets 1, and every read filters the lists. getAllSessions yields
 * one session per session id, with the creation time of that id's first protocol, and getProtocol
 * throws NoSuchElementException for an unknown id.
 */
package com.jaldavik.mobile.android.core.protocols

import com.jaldavik.mobile.android.core.protocols.model.Protocol
import com.jaldavik.mobile.android.core.protocols.model.ProtocolEntry
import com.jaldavik.mobile.android.core.protocols.model.ProtocolSession
import org.threeten.bp.LocalDateTime

/** Test double: keeps the protocols in lists (the app's Room storage is outside this part). */
class InMemoryProtocolsStorage : ProtocolsStorage {
    val protocols = mutableListOf<Protocol>()
    val entries = mutableListOf<ProtocolEntry>()

    override suspend fun getAllSessions() =
        protocols.map { ProtocolSession(it.sessionId, it.createdAt) }.distinctBy { it.id }

    override suspend fun getProtocol(id: Long) = protocols.first { it.id == id }

    override suspend fun getProtocols(sessionId: String) = protocols.filter { it.sessionId == sessionId }

    override suspend fun getProtocolEntries(protocolId: Long) = entries.filter { it.protocolId == protocolId }

    /**
     * Ids stay unique because nothing here removes items from the lists.
     */
    override suspend fun createProtocol(sessionId: String, topic: String, createdAt: LocalDateTime) =
        Protocol(protocols.size + 1L, sessionId, topic, createdAt).also { protocols += it }

    override suspend fun createProtocolEntry(
        protocolId: Long,
        type: ProtocolEntry.Type,
        body: String,
        createdAt: LocalDateTime
    ) = ProtocolEntry(entries.size + 1L, protocolId, type, body, createdAt).also { entries += it }
}
