/*
 * Stores protocols and their entries through ProtocolDao and groups protocols into sessions by
 * sessionId. Reads map stored rows to domain models. createProtocol saves first and then prunes,
 * using the newest-first order of getAllSessions to find the sessions beyond the number to keep.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.core.protocols.ProtocolsStorage
import com.jaldavik.mobile.android.core.protocols.internal.entities.ProtocolEntity
import com.jaldavik.mobile.android.core.protocols.internal.entities.ProtocolEntryEntity
import com.jaldavik.mobile.android.core.protocols.model.Protocol
import com.jaldavik.mobile.android.core.protocols.model.ProtocolEntry
import com.jaldavik.mobile.android.core.protocols.model.ProtocolSession
import com.jaldavik.mobile.android.mka.persistence.daos.ProtocolDao
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import org.threeten.bp.LocalDateTime

/**
 * Keeps the protocols of the newest protocolSessionsToKeep sessions: creating a protocol drops the
 * protocols (and their entries) of older sessions. A session is the set of protocols sharing a
 * sessionId; it was created with its first protocol.
 */
internal class ProtocolRepositoryLocalImpl(
    private val databaseAdapter: MkaDatabaseAdapter<MkaDatabase>,
    private val protocolSessionsToKeep: Int,
) : ProtocolsStorage {

    /**
     * Fetched from the adapter on every access, so this class holds no DAO instance.
     */
    private val dao: ProtocolDao
        get() = databaseAdapter.getMkaDatabase().protocolDao()

    /**
     * A session's createdAt is the earliest createdAt among its protocols, and sessions come
     * newest first. For example, s1 at 10:00 and 10:05 and s2 at 09:00 give s1 (10:00), then s2.
     */
    override suspend fun getAllSessions(): List<ProtocolSession> =
        dao.allProtocols()
            .groupBy { it.sessionId }
            .map { (sessionId, protocols) -> ProtocolSession(sessionId, protocols.minOf { it.createdAt }) }
            .sortedByDescending { it.createdAt }

    /**
     * Throws NoSuchElementException when the DAO finds no row for the id.
     */
    override suspend fun getProtocol(id: Long): Protocol =
        dao.getProtocol(id)?.toDomainModel() ?: throw NoSuchElementException("no protocol $id")

    override suspend fun getProtocols(sessionId: String): List<Protocol> =
        dao.allProtocolsBySessionId(sessionId).map { it.toDomainModel() }

    override suspend fun getProtocolEntries(protocolId: Long): List<ProtocolEntry> =
        dao.allProtocolEntries(protocolId).map { it.toDomainModel() }

    override suspend fun createProtocol(sessionId: String, topic: String, createdAt: LocalDateTime): Protocol {
        val id = dao.saveProtocol(ProtocolEntity(sessionId = sessionId, topic = topic, createdAt = createdAt))
        // coerceAtLeast keeps at least the newest session even when the setting is 0 or negative.
        // With 2 to keep and sessions C, B, A newest first, all of A is removed.
        getAllSessions().drop(protocolSessionsToKeep.coerceAtLeast(1)).forEach { session ->
            dao.allProtocolsBySessionId(session.id).forEach { protocol ->
                dao.allProtocolEntries(protocol.id).forEach { dao.deleteProtocolEntry(it.id) }
                // Entries are deleted before their protocol, so none is left behind for a protocol
                // id that is gone.
                dao.deleteProtocol(protocol.id)
            }
        }
        // Built from the arguments and the saved id rather than read back.
        return Protocol(id, sessionId, topic, createdAt)
    }

    override suspend fun createProtocolEntry(
        protocolId: Long,
        type: ProtocolEntry.Type,
        body: String,
        createdAt: LocalDateTime
    ): ProtocolEntry {
        val entry = ProtocolEntry(0, protocolId, type, body, createdAt)
        // The entry is saved with id 0, and the returned copy carries the id that
        // saveProtocolEntry gives back.
        return entry.copy(id = dao.saveProtocolEntry(ProtocolEntryEntity(entry)))
    }
}
