/*
 * Room DAO for scheduled transfers keyed by id and grouped by accountId, with replacing saves,
 * one-shot and Flow reads per account, and deletes by id, by account or of all rows.
 */
package com.jaldavik.mobile.android.mka.persistence.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldavik.mobile.android.mka.persistence.entities.transfer.ScheduledTransferEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ScheduledTransferDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(transfer: ScheduledTransferEntity)

    /**
     * Returns null when no transfer has this id.
     */
    @Query("SELECT * FROM scheduled_transfers WHERE id = :id LIMIT 1")
    suspend fun find(id: String): ScheduledTransferEntity?

    @Query("SELECT * FROM scheduled_transfers")
    suspend fun all(): List<ScheduledTransferEntity>

    /**
     * Has no ORDER BY, so rows come back in whatever order SQLite returns them; allByAccountIdFlow
     * below is the observable form and emits again on any change to scheduled_transfers.
     */
    @Query("SELECT * FROM scheduled_transfers WHERE accountId = :accountId")
    suspend fun allByAccountId(accountId: String): List<ScheduledTransferEntity>

    @Query("SELECT * FROM scheduled_transfers WHERE accountId = :accountId")
    fun allByAccountIdFlow(accountId: String): Flow<List<ScheduledTransferEntity>>

    @Query("DELETE FROM scheduled_transfers")
    suspend fun deleteAll()

    @Query("DELETE FROM scheduled_transfers WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("DELETE FROM scheduled_transfers WHERE accountId = :accountId")
    suspend fun deleteByAccountId(accountId: String)
}
