/*
 * Room access to temporary_quicklaunch_items, keyed by type; unlike the customized DAOs, none of
 * these functions suspend, so each call blocks its calling thread.
 */
package com.jaldavik.mobile.android.mkabanking.persistence.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldavik.mobile.android.mkabanking.persistence.entities.TemporaryQuicklaunchItemEntity

@Dao
interface TemporaryQuicklaunchItemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(item: TemporaryQuicklaunchItemEntity)

    /**
     * A null type compares as type = NULL in SQL, which matches no row, so find then returns null.
     */
    @Query("SELECT * FROM temporary_quicklaunch_items where type = :type")
    fun find(type: String?): TemporaryQuicklaunchItemEntity?

    @Query("SELECT * FROM temporary_quicklaunch_items")
    fun all(): List<TemporaryQuicklaunchItemEntity>

    @Query("DELETE FROM temporary_quicklaunch_items WHERE type IN (:itemTypes)")
    fun delete(itemTypes: List<String?>)
}
