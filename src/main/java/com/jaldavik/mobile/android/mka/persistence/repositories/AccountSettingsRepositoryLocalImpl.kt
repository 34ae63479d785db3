package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.mka.domain.model.account.AccountSetting
import com.jaldavik.mobile.android.mka.domain.repository.AccountSettingsRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.entities.account.AccountSettingEntity

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class AccountSettingsRepositoryLocalImpl(
    private val databaseAdapter: MkaDatabaseAdapter<MkaDatabase>
) : AccountSettingsRepositoryLocal {

    /**
     * A getter rather than a stored field, so each use asks the adapter for the database again and
     * works with whatever instance it returns at that moment.
     */
    private val dao get() = databaseAdapter.getMkaDatabase().accountSettingsDao()

    override suspend fun save(accountSettings: AccountSetting) {
        dao.save(AccountSettingEntity(accountSettings))
    }

    override suspend fun save(accountSettings: List<AccountSetting>) {
        dao.save(accountSettings.map { AccountSettingEntity(it) })
    }

    override suspend fun deleteAll(accountIdsToKeep: List<String>) {
        dao.deleteAll(accountIdsToKeep)
    }

    /**
     * Entity lists are mapped to domain lists first, so distinctUntilChanged compares the mapped
     * lists with equals and drops emissions that map to an equal list.
     */
    override fun observe() = dao.observe()
        .map { entities -> entities.map { it.toDomainModel() } }
        .distinctUntilChanged()

    /**
     * Returns null when the DAO finds no row for the id.
     */
    override suspend fun find(accountId: String) = dao.find(accountId)?.toDomainModel()

    override suspend fun all() = dao.all().map { it.toDomainModel() }
}
