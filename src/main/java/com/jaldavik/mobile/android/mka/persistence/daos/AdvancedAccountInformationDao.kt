/*
 * Room DAO holding advanced information rows by accountId, written by replacing and read either
 * once or as a stream.
 */
package com.jaldavik.mobile.android.mka.persistence.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldavik.mobile.android.mka.persistence.entities.advanced.AdvancedInformationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AdvancedAccountInformationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveInformation(advancedInformation: AdvancedInformationEntity)

    /**
     * Returns null when no row exists for the account; the observe method below runs the same
     * query as a Flow, emitting null in that case and emitting again after each change to the
     * table.
     */
    @Query("SELECT * FROM advanced_account_info WHERE accountId = :accountId")
    suspend fun loadInformationByAccountId(accountId: String): AdvancedInformationEntity?

    @Query("SELECT * FROM advanced_account_info WHERE accountId = :accountId")
    fun observeInformationByAccountId(accountId: String): Flow<AdvancedInformationEntity?>

    @Query("DELETE FROM advanced_account_info")
    suspend fun deleteAll()
}
