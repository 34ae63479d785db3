/*
 * Room DAO for templates, saved in batches by replacing rows with the same key, read all at once,
 * and deleted by id or all together.
 */
package com.jaldavik.mobile.android.mka.persistence.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldavik.mobile.android.mka.persistence.entities.template.TemplateEntity

@Dao
interface TemplateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(templates: List<TemplateEntity>)

    @Query("SELECT * FROM template")
    suspend fun findAll(): List<TemplateEntity>

    /**
     * Deleting an id that is not stored changes nothing.
     */
    @Query("DELETE FROM template WHERE id = :id")
    suspend fun delete(id: String)

    @Query("DELETE FROM template")
    suspend fun deleteAll()
}
