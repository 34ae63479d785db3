/*
 * Deletes the DataManager Konten that belong to the branded login but no longer match any locally
 * stored account. The bank code and login name come from the local contract list's branding. The
 * work runs on the IO dispatcher inside runCatching, so exceptions become a failed Result. With no
 * stored contract list or no branding, it returns success without deleting anything.
 */
package com.jaldavik.smob.android.mkabridge

import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.usecase.account.GetAccountsLocalUseCase
import com.jaldavik.smob.android.data.DataManager
import com.jaldavik.smob.android.mkabridge.extensions.matchingAccountId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteHbciAccountsUseCase(
    private val getLocalAccountsUseCase: GetAccountsLocalUseCase,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    private val dataManager: DataManager,
) {
    suspend fun execute(): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            val contractListLocal = contractListRepositoryLocal.get()
            val branding = contractListLocal?.branding ?: return@withContext

            val localAccountIds = getLocalAccountsUseCase.execute().map { it.matchingAccountId }

            // Konten of the branded user that no longer exist locally
            val deletedKonten = dataManager.konten.filter {
                it.account?.blz == branding.bankCode && it.benutzer.loginName == branding.loginName
            }.filter {
                // Both sides are compared by matchingAccountId. For example, local IDs {A, B} and
                // branded Konten A and C leave only C for deletion.
                it.matchingAccountId !in localAccountIds
            }

            val idsToDelete = deletedKonten.map { it.id }.toSet()

            // With an empty set, deleteKonto is never called.
            if (idsToDelete.isNotEmpty()) {
                dataManager.deleteKonto(idsToDelete)
            }
        }
    }
}
