/*
 * Keeps one block of advanced information per account id, converting between
 * AdvancedInformationEntity and the domain model. The observing stream and the one-shot read treat
 * a missing row differently: the stream emits nothing, while the read returns null.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.mka.domain.model.account.AdvancedInformation
import com.jaldavik.mobile.android.mka.domain.repository.AdvancedAccountInformationRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.entities.advanced.AdvancedInformationEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

internal class AdvancedAccountInformationRepositoryLocalImpl(
    private val databaseAdapter: MkaDatabaseAdapter<MkaDatabase>
) : AdvancedAccountInformationRepositoryLocal {

    /**
     * Resolved through the adapter on every access, not cached.
     */
    private val dao get() = databaseAdapter.getMkaDatabase().advancedAccountInformationDao()

    /**
     * filterNotNull means subscribers see no value until a row exists and get no signal if it is
     * later deleted; distinctUntilChanged runs before the mapping, so repeats are judged by entity
     * equality.
     */
    override fun observeInformationByAccountId(accountId: String): Flow<AdvancedInformation> {
        return dao.observeInformationByAccountId(accountId)
            .filterNotNull()
            .distinctUntilChanged()
            .map { it.toDomainModel() }
    }

    override suspend fun getInformationByAccountId(accountId: String): AdvancedInformation? {
        return dao.loadInformationByAccountId(accountId)?.toDomainModel()
    }

    /**
     * The account id is passed into the entity alongside the domain data.
     */
    override suspend fun storeInformation(accountId: String, accounts: AdvancedInformation) {
        dao.saveInformation(AdvancedInformationEntity(accountId, accounts))
    }

    /**
     * Takes no account ids, so it passes no list of accounts to keep to the DAO.
     */
    override suspend fun deleteAll() {
        dao.deleteAll()
    }
}
