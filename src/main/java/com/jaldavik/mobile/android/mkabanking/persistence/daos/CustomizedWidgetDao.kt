/*
 * Room queries for the customized_inventory_widgets table, all suspending: save inserts a row or
 * replaces the one with the same widget key, all lists rows by ascending position, and deleteAll
 * clears every row.
 */
package com.jaldavik.mobile.android.mkabanking.persistence.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldavik.mobile.android.mkabanking.persistence.entities.CustomizedWidgetEntity

@Dao
interface CustomizedWidgetDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(inventory: CustomizedWidgetEntity)

    @Query("SELECT * FROM customized_inventory_widgets ORDER BY position ASC")
    suspend fun all(): List<CustomizedWidgetEntity>

    @Query("DELETE FROM customized_inventory_widgets")
    suspend fun deleteAll()
}
