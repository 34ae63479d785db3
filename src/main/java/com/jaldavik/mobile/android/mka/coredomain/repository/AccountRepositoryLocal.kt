/*
 * Local store of accounts, with one-shot and Flow reads, lookup by id or contract id, and bulk
 * replace or delete.
 */
package com.jaldavik.mobile.android.mka.coredomain.repository

import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import kotlinx.coroutines.flow.Flow

interface AccountRepositoryLocal {
    suspend fun loadAccounts(): List<Account>
    /**
     * The element type is nullable, so callers must handle null entries.
     */
    suspend fun loadAccountsByContractId(contractId: String): List<Account?>
    fun loadAccountsFlow(): Flow<List<Account>>
    suspend fun transactionallyReplaceAccounts(newAccounts: List<Account>)
    suspend fun deleteAccounts()
    suspend fun loadAccountById(id: String): Account?
}
