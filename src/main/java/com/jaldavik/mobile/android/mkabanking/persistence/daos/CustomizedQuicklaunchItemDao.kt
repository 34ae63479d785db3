/*
 * Room queries for the customized_quicklaunch_items table, all suspending: save inserts a row or,
 * with REPLACE, overwrites the row with the same quick_launch_item key; all returns every row by
 * ascending position; deleteAll empties the table.
 */
package com.jaldavik.mobile.android.mkabanking.persistence.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldavik.mobile.android.mkabanking.persistence.entities.CustomizedQuicklaunchItemEntity

@Dao
interface CustomizedQuicklaunchItemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(inventory: CustomizedQuicklaunchItemEntity)

    @Query("SELECT * FROM customized_quicklaunch_items ORDER BY position ASC")
    suspend fun all(): List<CustomizedQuicklaunchItemEntity>

    @Query("DELETE FROM customized_quicklaunch_items")
    suspend fun deleteAll()
}
