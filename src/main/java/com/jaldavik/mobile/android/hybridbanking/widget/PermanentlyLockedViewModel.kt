/*
 * Exposes the stored set of permanently locked users, and returns the lost-login-credentials URL
 * only for the bank whose code matches the branding of the locally stored contract list.
 */
package com.jaldavik.mobile.android.hybridbanking.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter
import com.jaldavik.mobile.android.mka.coredomain.model.login.PermanentlyLockedUser
import com.jaldavik.mobile.android.mka.coredomain.repository.ContractListRepositoryLocal
import com.jaldavik.mobile.android.mka.coredomain.repository.PermanentlyLockedUserRepository
import kotlinx.coroutines.runBlocking

class PermanentlyLockedViewModel(
    private val keyValueDbAdapter: DefaultKeyValueDbAdapter,
    private val contractListRepositoryLocal: ContractListRepositoryLocal,
    permanentlyLockedUserRepository: PermanentlyLockedUserRepository
) : ViewModel() {

    val permanentlyLockedUsers: LiveData<Set<PermanentlyLockedUser>> = permanentlyLockedUserRepository.observeAll()
    private fun getLostLoginCredentialsUrl(): String? {
        // Any exception from the store becomes null instead of propagating.
        return runCatching {
            keyValueDbAdapter.loadStringValue("lostLoginCredentials")
        }.getOrNull()
    }

    fun getLostLoginCredentialsUrlByInstitute(bankCode: String?): String? {
        // runBlocking blocks the calling thread until the local contract list is read. A missing
        // list, branding or bank code returns null.
        val brandingBankCode = runBlocking { contractListRepositoryLocal.get()?.branding?.bankCode }
            ?: return null
        // A null bankCode never equals the non-null branding code here, so it also yields null.
        return if (bankCode == brandingBankCode) getLostLoginCredentialsUrl() else null
    }
}
