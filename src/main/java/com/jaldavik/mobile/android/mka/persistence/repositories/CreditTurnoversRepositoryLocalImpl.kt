package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.mka.domain.model.turnover.CreditTurnover
import com.jaldavik.mobile.android.mka.domain.model.turnover.Turnover
import com.jaldavik.mobile.android.mka.domain.repository.CreditTurnoversRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.daos.CreditTurnoverDao
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.entities.turnover.CreditTurnoverEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CreditTurnoversRepositoryLocalImpl(private val databaseAdapter: MkaDatabaseAdapter<MkaDatabase>) :
        CreditTurnoversRepositoryLocal {

    /**
     * Looked up through the adapter on every access rather than cached, so each call uses whatever
     * database the adapter currently returns.
     */
    private val dao: CreditTurnoverDao
        get() = databaseAdapter.getMkaDatabase().creditTurnoverDao()

    override suspend fun all(): List<CreditTurnover> =
            dao.all().map { it.toDomainModel() }.sortedWith(Turnover.displayComparator)

    override suspend fun all(accountId: String): List<CreditTurnover> =
            dao.all(accountId).map { it.toDomainModel() }.sortedWith(Turnover.displayComparator)

    /**
     * The limit is applied inside the DAO query before sorting, so which rows survive depends on
     * the DAO's own ordering; the display sort only reorders those rows.
     */
    override suspend fun top(accountId: String, limit: Int): List<CreditTurnover> =
            dao.top(accountId, limit).map { it.toDomainModel() }.sortedWith(Turnover.displayComparator)

    override fun observeTurnoversById(accountId: String): Flow<List<CreditTurnover>> {
        // Each emission from the DAO flow is converted and re-sorted, so every database change
        // reaches observers as a freshly ordered list.
        return dao.allAsFlow(accountId).map { entities ->
            entities.map { it.toDomainModel() }.sortedWith(Turnover.displayComparator)
        }
    }

    override suspend fun save(turnovers: List<CreditTurnover>) {
        // An empty input list reaches the DAO as an empty entity list.
        dao.save(turnovers.map { CreditTurnoverEntity(it) })
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }

    override suspend fun delete(accountId: String) {
        dao.delete(accountId)
    }

    /**
     * Null when no row matches both the turnover id and the account id.
     */
    override suspend fun find(id: String, accountId: String) = dao.find(id, accountId)?.toDomainModel()

    override suspend fun count() = dao.count()

    override suspend fun count(accountId: String) = dao.count(accountId)

}
