/*
 * Room DAO for turnover categories, which are inserted, listed and cleared, with no update method.
 */
package com.jaldavik.mobile.android.mka.persistence.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.TurnoverCategoryEntity

@Dao
interface TurnoverCategoryDao {

    /**
     * IGNORE keeps the stored row when a category with the same key already exists, so the first
     * insert wins.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(category: TurnoverCategoryEntity)

    @Query("SELECT * FROM turnover_category")
    suspend fun all(): List<TurnoverCategoryEntity>

    @Query("DELETE FROM turnover_category")
    suspend fun deleteAll()
}
