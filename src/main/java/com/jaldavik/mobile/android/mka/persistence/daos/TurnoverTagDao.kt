/*
 * Room DAO for turnover tags, which are inserted, listed and cleared.
 */
package com.jaldavik.mobile.android.mka.persistence.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.TurnoverTagEntity

@Dao
interface TurnoverTagDao {

    /**
     * Unlike the category insert, REPLACE lets a later tag with the same key overwrite the stored
     * one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(tags: TurnoverTagEntity)

    @Query("SELECT * FROM turnover_tag")
    suspend fun all(): List<TurnoverTagEntity>

    @Query("DELETE FROM turnover_tag")
    suspend fun deleteAll()
}
