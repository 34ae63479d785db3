/*
 * Room DAO over the accounts table: suspend reads return snapshots, observe streams the whole
 * table again after each change, and replaceTransactional swaps the full account set in one step.
 */
package com.jaldavik.mobile.android.mka.persistence.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jaldavik.mobile.android.mka.persistence.entities.account.AccountEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AccountDao {

    @Query("SELECT * from accounts")
    suspend fun all(): List<AccountEntity>

    @Query("SELECT * from accounts where id = :id")
    suspend fun findById(id: String): AccountEntity?

    @Query("SELECT * from accounts where contractId = :contractId")
    suspend fun findByContractId(contractId: String): List<AccountEntity>?

    @Query("SELECT * from accounts")
    fun observe(): Flow<List<AccountEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun replace(accounts: List<AccountEntity>)

    @Query("DELETE FROM accounts")
    suspend fun deleteAll()

    /**
     * Runs deleteAll and then replace inside one transaction, so a failed insert rolls the delete
     * back, and any account missing from the new list is gone afterwards.
     */
    @Transaction
    suspend fun replaceTransactional(accounts: List<AccountEntity>) {
        deleteAll()
        replace(accounts)
    }
}
