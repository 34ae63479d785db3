/*
 * Room DAO for per-account settings rows: two save overloads upsert one row or many, reads look
 * rows up by accountId, and deleteAll prunes the settings of accounts that are no longer kept.
 */
package com.jaldavik.mobile.android.mka.persistence.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldavik.mobile.android.mka.persistence.entities.account.AccountSettingEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AccountSettingsDao {

    @Query("SELECT * FROM account_settings")
    suspend fun all(): List<AccountSettingEntity>

    @Query("SELECT * FROM account_settings WHERE accountId=:accountId")
    suspend fun find(accountId: String): AccountSettingEntity?

    @Query("SELECT * FROM account_settings")
    fun observe(): Flow<List<AccountSettingEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(accountSettingEntity: AccountSettingEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(accounts: List<AccountSettingEntity>)

    /**
     * Deletes every row whose accountId is not in the list; an empty list leaves an empty IN list,
     * which SQLite treats as matching nothing, so all rows are deleted.
     */
    @Query("DELETE FROM account_settings WHERE accountId NOT IN (:accountIdsToKeep)")
    suspend fun deleteAll(accountIdsToKeep: List<String>)
}
