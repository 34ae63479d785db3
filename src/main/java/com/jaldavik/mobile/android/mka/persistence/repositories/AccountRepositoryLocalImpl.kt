/*
 * Adapts account storage to the domain repository by converting entities to Account objects on
 * reads and Account objects to AccountEntity on writes. Each call fetches the DAO afresh, so a
 * closed database makes reads return empty lists, null or an empty flow, and makes writes do
 * nothing.
 */
package com.jaldavik.mobile.android.mka.persistence.repositories

import com.jaldavik.mobile.android.mka.coredomain.model.account.Account
import com.jaldavik.mobile.android.mka.coredomain.repository.AccountRepositoryLocal
import com.jaldavik.mobile.android.mka.persistence.daos.AccountDao
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabase
import com.jaldavik.mobile.android.mka.persistence.database.MkaDatabaseAdapter
import com.jaldavik.mobile.android.mka.persistence.entities.account.AccountEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class AccountRepositoryLocalImpl(
    private val databaseAdapter: MkaDatabaseAdapter<MkaDatabase>,
) : AccountRepositoryLocal {

    // Null while the database is closed; every operation then falls back to an empty result.
    val dao: AccountDao? get() = with(databaseAdapter.getMkaDatabase()) { if (isOpen) accountDao() else null }

    override suspend fun loadAccounts() = dao?.all()?.map(AccountEntity::toDomainModel) ?: listOf()
    /**
     * Null emissions and consecutive equal lists are dropped before mapping. The open check runs
     * once, when the flow is built, not on each emission.
     */
    override fun loadAccountsFlow(): Flow<List<Account>> = dao?.observe()
        ?.filterNotNull()
        ?.distinctUntilChanged()
        ?.map { it.map(AccountEntity::toDomainModel) }
        ?: emptyFlow()
    /**
     * Null means either that no account matches or that the database is closed.
     */
    override suspend fun loadAccountById(id: String) = dao?.findById(id)?.toDomainModel()
    override suspend fun loadAccountsByContractId(contractId: String) = dao?.findByContractId(contractId)?.map(AccountEntity::toDomainModel) ?: listOf()

    /**
     * With a closed database the new accounts are discarded without error.
     */
    override suspend fun transactionallyReplaceAccounts(newAccounts: List<Account>) = dao?.replaceTransactional(newAccounts.map(::AccountEntity)) ?: Unit
    override suspend fun deleteAccounts() = dao?.deleteAll() ?: Unit
}
