/*
 * Maps a ProtocolEntry to and from an entity that stores the entry type as its enum name string.
 */
package com.jaldavik.mobile.android.core.protocols.internal.entities

import com.jaldavik.mobile.android.core.protocols.model.ProtocolEntry
import org.threeten.bp.LocalDateTime

data class ProtocolEntryEntity(
    val id: Long,
    val protocolId: Long,
    val type: String,
    val body: String,
    val createdAt: LocalDateTime
) {

    constructor(entry: ProtocolEntry) : this(
        id = entry.id,
        protocolId = entry.protocolId,
        type = entry.type.name,
        body = entry.body,
        createdAt = entry.createdAt
    )

    /**
     * Type.valueOf throws IllegalArgumentException unless the stored string exactly matches a
     * constant name, so renaming a Type constant stops stored strings from loading.
     */
    fun toDomainModel(): ProtocolEntry {
        return ProtocolEntry(
            id = id,
            protocolId = protocolId,
            type = ProtocolEntry.Type.valueOf(type),
            body = body,
            createdAt = createdAt
        )
    }
}
