/*
 * Local store of customer devices, where find and delete address one entry by bank code and login
 * name, and all returns every stored entry.
 */
package com.jaldavik.mobile.android.mka.coredomain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.deviceregistration.CustomerDevice

interface CustomerDeviceRepositoryLocal {
    suspend fun all(): List<CustomerDevice>
    suspend fun delete(bankCode: String, loginName: String)
    suspend fun find(bankCode: String, loginName: String): CustomerDevice?
    suspend fun save(model: CustomerDevice)
}
