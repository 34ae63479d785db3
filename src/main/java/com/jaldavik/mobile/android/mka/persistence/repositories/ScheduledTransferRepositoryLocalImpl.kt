package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.mka.domain.model.transfer.scheduledtransfer.ScheduledTransfer
import com.jaldavik.mobile.android.mka.domain.repository.ScheduledTransferRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.daos.ScheduledTransferDao
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.entities.transfer.ScheduledTransferEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class ScheduledTransferRepositoryLocalImpl(
    private val mkaDatabaseAdapter: MkaDatabaseAdapter<MkaDatabase>
) : ScheduledTransferRepositoryLocal {

    /**
     * Resolved on every access rather than cached, so each call uses whatever database the adapter
     * returns at that moment.
     */
    val dao: ScheduledTransferDao
        get() = mkaDatabaseAdapter.getMkaDatabase().scheduledTransferDao()

    override suspend fun save(accountId: String, transfers: List<ScheduledTransfer>) {
        // Saves each item through the single-item overload, one DAO write per transfer, so an
        // empty list writes nothing.
        transfers.forEach { save(accountId, it) }
    }

    override suspend fun save(accountId: String, transfer: ScheduledTransfer) {
        dao.save(ScheduledTransferEntity(accountId, transfer))
    }

    override suspend fun all(): List<ScheduledTransfer> =
        dao.all().map { it.toDomainModel() }

    override suspend fun allWithAccountIds(): List<Pair<String, ScheduledTransfer>> =
        dao.all().map { Pair(it.accountId, it.toDomainModel()) }

    override suspend fun byAccountId(accountId: String): List<ScheduledTransfer> =
        dao.allByAccountId(accountId).map {
            it.toDomainModel()
        }

    /**
     * Null emissions are dropped, and repeated equal entity lists are skipped before conversion,
     * so mapping runs only when the list differs from the last one emitted.
     */
    override fun byAccountIdFlow(accountId: String): Flow<List<ScheduledTransfer>> = dao.allByAccountIdFlow(accountId)
        .filterNotNull()
        .distinctUntilChanged()
        .map { it.map { entity -> entity.toDomainModel() } }

    /**
     * Returns null when the DAO finds no entity with this id.
     */
    override suspend fun find(id: String): ScheduledTransfer? =
        dao.find(id)?.toDomainModel()

    override suspend fun deleteAll() {
        dao.deleteAll()
    }

    override suspend fun deleteById(id: String) {
        dao.deleteById(id)
    }

    override suspend fun deleteByAccountId(accountId: String) {
        dao.deleteByAccountId(accountId)
    }
}
