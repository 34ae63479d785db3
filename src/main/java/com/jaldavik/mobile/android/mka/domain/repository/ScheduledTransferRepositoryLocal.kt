/*
 * Stores scheduled transfers locally, each filed under an account id given when saving, since the
 * transfer itself carries no account. Reads go across all accounts, by account, by transfer id or
 * as a stream per account, and deletes work at the same three scopes.
 */
package com.jaldavik.mobile.android.mka.domain.repository

import com.jaldavik.mobile.android.mka.domain.model.transfer.scheduledtransfer.ScheduledTransfer
import kotlinx.coroutines.flow.Flow

interface ScheduledTransferRepositoryLocal {
    suspend fun save(accountId: String, transfers: List<ScheduledTransfer>)

    suspend fun save(accountId: String, transfer: ScheduledTransfer)

    suspend fun all(): List<ScheduledTransfer>

    /**
     * Every stored transfer paired with the id of the account it belongs to.
     */
    suspend fun allWithAccountIds(): List<Pair<String, ScheduledTransfer>>

    suspend fun byAccountId(accountId: String): List<ScheduledTransfer>

    fun byAccountIdFlow(accountId: String): Flow<List<ScheduledTransfer>>

    suspend fun find(id: String): ScheduledTransfer?

    suspend fun deleteAll()

    suspend fun deleteById(id: String)

    suspend fun deleteByAccountId(accountId: String)
}
