/*
 * Room DAO storing icons by id: save replaces any icon with the same key, findById returns null
 * when none is stored, and deleteAll empties the table.
 */
package com.jaldavik.mobile.android.mka.persistence.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldavik.mobile.android.mka.persistence.entities.icon.IconEntity

@Dao
interface IconDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(icon: IconEntity)

    @Query("SELECT * FROM icons where id = :id")
    suspend fun findById(id: String): IconEntity?

    @Query("DELETE FROM icons")
    suspend fun deleteAll()
}
