/*
 * Keeps customer device registrations in the local database, keyed by bank code and login name,
 * converting between CustomerDevice and CustomerDeviceEntity at each call. The DAO is fetched from
 * the adapter on every access, and unlike the turnover repositories, all() returns rows in DAO
 * order without sorting.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.CustomerDevice
import com.jaldavik.mobile.android.mka.coredomain.repository.CustomerDeviceRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.daos.CustomerDeviceDao
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.entities.CustomerDeviceEntity

class CustomerDeviceRepositoryLocalImpl(private val databaseAdapter: MkaDatabaseAdapter<MkaDatabase>) : CustomerDeviceRepositoryLocal {

    private val dao: CustomerDeviceDao
        get() = databaseAdapter.getMkaDatabase().customerDeviceDao()

    override suspend fun save(model: CustomerDevice) {
        dao.save(CustomerDeviceEntity(model))
    }

    /**
     * Returns null when no device is stored for that bank code and login pair.
     */
    override suspend fun find(bankCode: String, loginName: String): CustomerDevice? =
            dao.find(bankCode, loginName)?.toDomainModel()

    override suspend fun all() = dao.all().map { it.toDomainModel() }

    override suspend fun delete(bankCode: String, loginName: String) {
        dao.delete(bankCode, loginName)
    }
}
