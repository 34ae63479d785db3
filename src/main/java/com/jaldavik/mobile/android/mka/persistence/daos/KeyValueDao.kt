/*
 * Room DAO for a key_values table holding byte array values addressed by a type column, passed in
 * as scope, and a key.
 */
package com.jaldavik.mobile.android.mka.persistence.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldavik.mobile.android.mka.persistence.entities.KeyValueEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface KeyValueDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun storeValue(keyValueEntity: KeyValueEntity)

    /**
     * Backticks quote key, which SQLite treats as a keyword; the result is null when no row exists
     * for this scope and key.
     */
    @Query("SELECT value from key_values WHERE type=:scope AND `key`=:key")
    suspend fun loadValue(scope: String, key: String): ByteArray?

    @Query("SELECT value from key_values WHERE type=:scope AND `key`=:key")
    fun observe(scope: String, key: String): Flow<ByteArray?>

    /**
     * Returns the number of rows removed, which is 0 when nothing matched.
     */
    @Query("DELETE from key_values WHERE type=:scope AND `key`=:key")
    suspend fun deleteValue(scope: String, key: String): Int
}
