/*
 * Room DAO for giro turnovers with the same save, find, list, count and delete queries as the
 * credit and payment turnover DAOs, plus deleteEarmarked for clearing only the earmarked rows of
 * one account.
 */
package com.jaldavik.mobile.android.mka.persistence.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.GiroTurnoverEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface GiroTurnoverDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(turnover: GiroTurnoverEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(turnovers: List<GiroTurnoverEntity>)

    @Query("SELECT * FROM giro_turnovers WHERE id = :id AND accountId = :accountId LIMIT 1")
    suspend fun find(id: String, accountId: String): GiroTurnoverEntity?

    @Query("SELECT * FROM giro_turnovers")
    suspend fun all(): List<GiroTurnoverEntity>

    @Query("SELECT * FROM giro_turnovers WHERE accountId = :accountId ORDER BY bookingDate ASC")
    suspend fun all(accountId: String): List<GiroTurnoverEntity>

    /**
     * Emits the ascending list and emits again whenever giro_turnovers changes, including changes
     * that touch only other accounts' rows.
     */
    @Query("SELECT * FROM giro_turnovers WHERE accountId = :accountId ORDER BY bookingDate ASC")
    fun allAsFlow(accountId: String): Flow<List<GiroTurnoverEntity>>

    /**
     * Returns at most limit rows, newest bookingDate first; rows that share a bookingDate come
     * back in no defined order.
     */
    @Query("SELECT * FROM giro_turnovers WHERE accountId = :accountId ORDER BY bookingDate DESC LIMIT :limit")
    suspend fun top(accountId: String, limit: Int): List<GiroTurnoverEntity>

    @Query("SELECT COUNT(id) FROM giro_turnovers")
    suspend fun count(): Int

    @Query("SELECT COUNT(id) FROM giro_turnovers WHERE accountId = :accountId")
    suspend fun count(accountId: String): Int

    /**
     * Removes only this account's rows with isEarmarked=1 and leaves its other rows in place, so
     * earmarked entries can be rewritten without reloading the rest.
     */
    @Query("DELETE FROM giro_turnovers WHERE accountId = :accountId AND isEarmarked=1")
    suspend fun deleteEarmarked(accountId: String)

    @Query("DELETE FROM giro_turnovers WHERE accountId = :accountId")
    suspend fun delete(accountId: String)

    @Query("DELETE FROM giro_turnovers")
    suspend fun deleteAll()
}
