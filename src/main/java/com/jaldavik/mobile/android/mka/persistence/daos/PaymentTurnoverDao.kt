/*
 * Room DAO for payment turnovers identified by id within an accountId, matching the other turnover
 * DAOs: single or batch upserts, per-account lists ordered by bookingDate, counts, deletes, and
 * observeAll as a Flow.
 */
package com.jaldavik.mobile.android.mka.persistence.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.PaymentTurnoverEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PaymentTurnoverDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(turnover: PaymentTurnoverEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(turnovers: List<PaymentTurnoverEntity>)

    @Query("SELECT * FROM payment_turnovers WHERE id = :id AND accountId = :accountId LIMIT 1")
    suspend fun find(id: String, accountId: String): PaymentTurnoverEntity?

    @Query("SELECT * FROM payment_turnovers")
    suspend fun all(): List<PaymentTurnoverEntity>

    @Query("SELECT * FROM payment_turnovers WHERE accountId = :accountId ORDER BY bookingDate ASC")
    suspend fun all(accountId: String): List<PaymentTurnoverEntity>

    /**
     * Descending bookingDate with LIMIT yields the latest entries: ten rows and limit 5 give the
     * five newest, newest first.
     */
    @Query("SELECT * FROM payment_turnovers WHERE accountId = :accountId ORDER BY bookingDate DESC LIMIT :limit")
    suspend fun top(accountId: String, limit: Int): List<PaymentTurnoverEntity>

    @Query("SELECT COUNT(id) FROM payment_turnovers")
    suspend fun count(): Int

    /**
     * COUNT(id) skips rows whose id is null, and the account filter makes the result 0 for an
     * unknown accountId.
     */
    @Query("SELECT COUNT(id) FROM payment_turnovers WHERE accountId = :accountId")
    suspend fun count(accountId: String): Int

    @Query("DELETE FROM payment_turnovers WHERE accountId = :accountId")
    suspend fun delete(accountId: String)

    @Query("DELETE FROM payment_turnovers")
    suspend fun deleteAll()

    /**
     * Same query as all(accountId), but returned as a Flow that runs again whenever
     * payment_turnovers changes.
     */
    @Query("SELECT * FROM payment_turnovers WHERE accountId = :accountId ORDER BY bookingDate ASC")
    fun observeAll(accountId: String): Flow<List<PaymentTurnoverEntity>>
}
