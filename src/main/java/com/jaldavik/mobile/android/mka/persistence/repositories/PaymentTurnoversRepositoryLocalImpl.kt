/*
 * Maps payment turnovers between domain PaymentTurnover and PaymentTurnoverEntity on top of
 * PaymentTurnoverDao, which is looked up through the database adapter on every access. Each list
 * read, including the observed flow, is sorted again in memory with Turnover.displayComparator, so
 * callers get display order whatever order the DAO returns. Writes, deletes, single lookups and
 * counts pass straight through to the DAO.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.mka.domain.model.turnover.PaymentTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.repository.PaymentTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.daos.PaymentTurnoverDao
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.PaymentTurnoverEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class PaymentTurnoversRepositoryLocalImpl(
    private val databaseAdapter: MkaDatabaseAdapter<MkaDatabase>,
) : PaymentTurnoversRepositoryLocal {

    /**
     * The DAO is looked up from the adapter on each access rather than cached.
     */
    private val dao: PaymentTurnoverDao
        get() = databaseAdapter.getMkaDatabase().paymentTurnoverDao()

    override suspend fun all(): List<PaymentTurnover> {
        return dao.all().map { it.toDomainModel() }
            .sortedWith(Turnover.displayComparator)
    }

    override suspend fun all(accountId: String): List<PaymentTurnover> {
        return dao.all(accountId).map { it.toDomainModel() }
            .sortedWith(Turnover.displayComparator)
    }

    /**
     * The DAO decides which limit rows come back. Sorting afterwards only reorders that subset for
     * display.
     */
    override suspend fun top(accountId: String, limit: Int): List<PaymentTurnover> {
        return dao.top(accountId, limit).map { it.toDomainModel() }
            .sortedWith(Turnover.displayComparator)
    }

    override fun observeTurnoversById(accountId: String): Flow<List<PaymentTurnover>> {
        // Each list the DAO flow emits is converted and sorted again, so every update yields a
        // freshly ordered list.
        return dao.observeAll(accountId).map { entities ->
            entities.map { it.toDomainModel() }
                .sortedWith(Turnover.displayComparator)
        }
    }

    override suspend fun save(turnovers: List<PaymentTurnover>) {
        // Converts the whole list first and hands it to the DAO in a single call.
        dao.save(turnovers.map { PaymentTurnoverEntity(it) })
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }

    override suspend fun delete(accountId: String) {
        dao.delete(accountId)
    }

    override suspend fun find(id: String, accountId: String): PaymentTurnover? {
        return dao.find(id, accountId)?.toDomainModel()
    }

    override suspend fun count(): Int {
        return dao.count()
    }

    override suspend fun count(accountId: String): Int {
        return dao.count(accountId)
    }
}
