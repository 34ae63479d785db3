/*
 * Room DAO for portfolio inventories, looked up and deleted by accountId and saved by replacing,
 * with observe streaming the whole table after each change.
 */
package com.jaldavik.mobile.android.mka.persistence.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jaldavik.mobile.android.mka.persistence.entities.portfolioInventory.PortfolioInventoryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface PortfolioInventoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(inventory: PortfolioInventoryEntity)

    @Query("SELECT * FROM portfolio_inventories")
    fun observe(): Flow<List<PortfolioInventoryEntity>>

    /**
     * Returns null when the account has no row; when several rows match, Room returns the first
     * row the query yields.
     */
    @Query("SELECT * FROM portfolio_inventories WHERE accountId = :id")
    suspend fun findByAccountId(id: String): PortfolioInventoryEntity?

    @Query("DELETE FROM portfolio_inventories WHERE accountId = :id")
    suspend fun deleteByAccountId(id: String)
}
