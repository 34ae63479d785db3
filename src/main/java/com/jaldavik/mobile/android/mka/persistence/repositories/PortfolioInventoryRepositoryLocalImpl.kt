/*
 * Stores and reads per-account portfolio inventories through a DAO. Saving first reads the stored
 * inventory so each entry keeps the creation timestamp it was first given. The read paths convert
 * entities back to domain models. The observer also groups every stored row by account id.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.core.types.SFClock
import com.jaldavik.mobile.android.mka.domain.model.portfolioInventory.PortfolioInventory
import com.jaldavik.mobile.android.mka.domain.model.portfolioInventory.PortfolioInventoryEntry
import com.jaldavik.mobile.android.mka.domain.repository.PortfolioInventoryRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.daos.PortfolioInventoryDao
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.entities.portfolioInventory.PortfolioInventoryEntity
import com.jaldavik.mobile.android.mka.persistence.entities.portfolioInventory.PortfolioInventoryEntryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.threeten.bp.LocalDateTime

internal class PortfolioInventoryRepositoryLocalImpl(
  private val databaseAdapter: MkaDatabaseAdapter<MkaDatabase>,
  private val clock: SFClock,
) : PortfolioInventoryRepositoryLocal {

  /**
   * A getter rather than a stored value, so the DAO is looked up from the adapter's database again
   * on every use.
   */
  private val dao: PortfolioInventoryDao
    get() = databaseAdapter.getMkaDatabase().portfolioInventoryDao()

  override suspend fun save(accountId: String, portfolioInventory: PortfolioInventory) {
    // This lookup must happen before the write, since the stored entries are the only source of
    // earlier creation dates; it is null when the account has nothing stored.
    val oldInventories = dao.findByAccountId(accountId)
    val oldInventoryList: List<PortfolioInventoryEntryEntity>? = oldInventories?.inventoryList

    val newInventoryList = portfolioInventory.inventoryList.map { entry: PortfolioInventoryEntry ->
      // Without a stored inventory every entry gets the minimum date; otherwise the stored date
      // of the same ISIN is kept and new entries get the current time.
      val creationDate = oldInventoryList?.let { oldEntries ->
        oldEntries.firstOrNull { e -> e.isin == entry.isin }?.inAppCreationDateTime ?: clock.now
      } ?: LocalDateTime.MIN
      entry
        .copy(
          inAppCreationDateTime = creationDate
        )
    }

    // Only the entry list is replaced; every other field of the given inventory is saved as passed
    // in.
    val updatedPortfolioInventory = portfolioInventory.copy(inventoryList = newInventoryList)

    dao.save(PortfolioInventoryEntity(accountId, updatedPortfolioInventory))
  }

  override fun observeInventories(): Flow<Map<String, List<PortfolioInventory>>> {
    // distinctUntilChanged drops a list equal to the one before it. Each account id becomes a key
    // holding its inventories, so accounts without rows have no key.
    return dao.observe()
      .distinctUntilChanged()
      .map { inventories ->
        inventories
          .groupBy { inventory -> inventory.accountId }
          .mapValues { inventoriesByAccount ->
            inventoriesByAccount.value.map { entity -> entity.toDomainModel() }
          }
      }
  }

  override suspend fun getPortfolioInventoryById(accountId: String): PortfolioInventory? {
    // Null when nothing is stored for the account.
    return dao.findByAccountId(accountId)?.toDomainModel()
  }

  override suspend fun deletePortfolioInventoryById(accountId: String) {
    dao.deleteByAccountId(accountId)
  }
}
