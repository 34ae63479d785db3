/*
 * Converts between `GiroTurnoverEntity` rows from the DAO and `GiroTurnover` domain models. Every
 * read, including the observed flow, turns each entity into a domain model and sorts the result
 * with `Turnover.displayComparator`. Callers therefore get that order whatever order the DAO
 * returns. Writes wrap each domain model in a new entity, and deletes and counts go straight to
 * the DAO.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.mka.domain.model.turnover.GiroTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.repository.GiroTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.daos.GiroTurnoverDao
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.GiroTurnoverEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GiroTurnoversRepositoryLocalImpl(
    private val databaseAdapter: MkaDatabaseAdapter<MkaDatabase>
) : GiroTurnoversRepositoryLocal {

    /**
     * The DAO is fetched from the adapter on every use and never cached, so each call works on
     * whatever database `getMkaDatabase` returns at that moment.
     */
    private val dao: GiroTurnoverDao get() = databaseAdapter.getMkaDatabase().giroTurnoverDao()

    override suspend fun all(): List<GiroTurnover> =
        dao.all().map { it.toDomainModel() }.sortedWith(Turnover.displayComparator)

    override suspend fun all(accountId: String): List<GiroTurnover> =
        dao.all(accountId).map { it.toDomainModel() }
            .sortedWith(Turnover.displayComparator)

    /**
     * The DAO applies `limit` first, so the DAO's query decides which rows are kept. The display
     * sort then only reorders those rows.
     */
    override suspend fun top(accountId: String, limit: Int): List<GiroTurnover> =
        dao.top(accountId, limit).map { it.toDomainModel() }
            .sortedWith(Turnover.displayComparator)

    /**
     * Every list the DAO flow emits is converted and sorted again, so each emission keeps display
     * order.
     */
    override fun observeTurnoversById(accountId: String): Flow<List<GiroTurnover>> =
        dao.allAsFlow(accountId).map { it.map { t -> t.toDomainModel() }.sortedWith(Turnover.displayComparator) }

    override suspend fun save(turnovers: List<GiroTurnover>) {
        dao.save(turnovers.map { GiroTurnoverEntity(it) })
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }

    override suspend fun delete(accountId: String) {
        dao.delete(accountId)
    }

    override suspend fun deleteEarmarked(accountId: String) {
        dao.deleteEarmarked(accountId)
    }

    /**
     * Returns null when no row matches both the id and the account.
     */
    override suspend fun find(id: String, accountId: String): GiroTurnover? =
        dao.find(id, accountId)?.toDomainModel()

    override suspend fun count(): Int = dao.count()

    override suspend fun count(accountId: String): Int = dao.count(accountId)
}
