/*
 * Room DAO for protocols and their entries in two tables: each save returns the SQLite rowid, the
 * get and delete methods take that rowid to address the same row, and entries are listed by the
 * protocolId they carry.
 */
package com.jaldavik.mobile.android.mka.persistence.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldavik.mobile.android.core.protocols.internal.entities.ProtocolEntity
import com.jaldavik.mobile.android.core.protocols.internal.entities.ProtocolEntryEntity

@Dao
interface ProtocolDao {

    @Query("SELECT * FROM protocol_entity")
    suspend fun allProtocols(): List<ProtocolEntity>

    @Query("SELECT * FROM protocol_entity WHERE sessionId=:sessionId")
    suspend fun allProtocolsBySessionId(sessionId: String): List<ProtocolEntity>

    /**
     * REPLACE turns a key collision into a delete plus an insert instead of an error; the returned
     * Long is the rowid of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveProtocol(protocol: ProtocolEntity): Long

    @Query("SELECT * FROM protocol_entity WHERE ROWID=:id LIMIT 1")
    suspend fun getProtocol(id: Long): ProtocolEntity?

    @Query("DELETE FROM protocol_entity WHERE ROWID=:id")
    suspend fun deleteProtocol(id: Long)

    /**
     * Lists the entries whose protocolId equals the given value, in no defined order, or an empty
     * list when there are none.
     */
    @Query("SELECT * FROM protocol_entry_entity WHERE protocolId=:protocolId")
    suspend fun allProtocolEntries(protocolId: Long): List<ProtocolEntryEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveProtocolEntry(protocolEntry: ProtocolEntryEntity): Long

    @Query("SELECT * FROM protocol_entry_entity WHERE ROWID=:id LIMIT 1")
    suspend fun getProtocolEntry(id: Long): ProtocolEntryEntity?

    @Query("DELETE FROM protocol_entry_entity WHERE ROWID=:id")
    suspend fun deleteProtocolEntry(id: Long)
}
