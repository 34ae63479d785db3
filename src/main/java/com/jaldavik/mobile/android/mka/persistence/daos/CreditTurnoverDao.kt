/*
 * Room DAO for credit turnovers identified by id within an accountId: rows are upserted singly or
 * in batches, listed per account in bookingDate order, counted, and deleted per account or all at
 * once.
 */
package com.jaldavik.mobile.android.mka.persistence.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.CreditTurnoverEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CreditTurnoverDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(turnover: CreditTurnoverEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(turnovers: List<CreditTurnoverEntity>)

    /**
     * Matches on both id and accountId, so the same id under another account is not returned;
     * LIMIT 1 makes the result a single row or null.
     */
    @Query("SELECT * FROM credit_turnovers WHERE id = :id AND accountId = :accountId LIMIT 1")
    suspend fun find(id: String, accountId: String): CreditTurnoverEntity?

    @Query("SELECT * FROM credit_turnovers")
    suspend fun all(): List<CreditTurnoverEntity>

    @Query("SELECT * FROM credit_turnovers WHERE accountId = :accountId ORDER BY bookingDate ASC")
    suspend fun all(accountId: String): List<CreditTurnoverEntity>

    @Query("SELECT * FROM credit_turnovers WHERE accountId = :accountId ORDER BY bookingDate ASC")
    fun allAsFlow(accountId: String): Flow<List<CreditTurnoverEntity>>

    /**
     * Newest bookingDate first, cut to limit rows: with five rows and limit 3 it returns the three
     * latest; in SQLite a negative limit means no upper bound.
     */
    @Query("SELECT * FROM credit_turnovers WHERE accountId = :accountId ORDER BY bookingDate DESC LIMIT :limit")
    suspend fun top(accountId: String, limit: Int): List<CreditTurnoverEntity>

    @Query("SELECT COUNT(id) FROM credit_turnovers")
    suspend fun count(): Int

    @Query("SELECT COUNT(id) FROM credit_turnovers WHERE accountId = :accountId")
    suspend fun count(accountId: String): Int

    @Query("DELETE FROM credit_turnovers WHERE accountId = :accountId")
    suspend fun delete(accountId: String)

    @Query("DELETE FROM credit_turnovers")
    suspend fun deleteAll()
}
