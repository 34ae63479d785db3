/*
 * Keeps a single ContractList locally; get reads it once and observe streams it, and null means
 * none.
 */
package com.jaldavik.mobile.android.mka.coredomain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.contract.ContractList
import kotlinx.coroutines.flow.Flow

interface ContractListRepositoryLocal {

    suspend fun get(): ContractList?

    suspend fun save(contractList: ContractList)

    fun observe(): Flow<ContractList?>

    suspend fun delete()
}
